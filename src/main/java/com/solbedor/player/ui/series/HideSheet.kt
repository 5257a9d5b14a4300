/*
 * Wraps SheetState.hide() as a suspend function that takes a CoroutineScope, which is never used;
 * it only hides the sheet it was built with.
 */
package com.solbedor.player.ui.series

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheet(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
