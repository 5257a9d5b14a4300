/*
 * Suspends while the sheet state hides the sheet, so it must be called from a coroutine.
 */
package com.solbedor.player.ui.livetv

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheet(sheetState: SheetState) { sheetState.hide() }
