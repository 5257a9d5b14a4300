/*
 * Serves as the category-click callback: it hands the chosen category to the view model, then
 * animates the bottom sheet closed and clears the flag that keeps it shown.
 */
package com.solbedor.player.ui.series

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.solbedor.player.domain.model.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class CategorySelectedHandler(
    private val vm: SeriesViewModel,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showCategorySheet: MutableState<Boolean>
) : (Category) -> Unit {
    override fun invoke(cat: Category) {
        vm.selectCategory(cat)
        // The flag is cleared only after the hide coroutine completes and the sheet reports
        // hidden, so an interrupted hide leaves it shown.
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) showCategorySheet.value = false
        }
    }
}
