/*
 * Takes an optional error, which it ignores. It clears the show-sheet flag only when the sheet
 * state reports the sheet is not visible, so a still-visible sheet stays shown.
 */
package com.solbedor.player.ui.livetv

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class CategorySheetCloser(
    private val sheetState: SheetState,
    private val showCategorySheet: MutableState<Boolean>,
) : (Throwable?) -> Unit {
    override fun invoke(err: Throwable?) { if (!sheetState.isVisible) showCategorySheet.value = false }
}
