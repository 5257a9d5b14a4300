package com.solbedor.player.ui.series

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class HideSheet(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the sheet has finished hiding.
        sheetState.hide()
    }
}
