package com.solbedor.player.ui.livetv

import androidx.compose.material3.SheetState

/**
 * Suspends until the hide animation ends, so it must run in a coroutine.
 */
private suspend fun hideSheet(sheetState: SheetState) { sheetState.hide() }
