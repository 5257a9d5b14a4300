/*
 * Handles a category choice from the sheet; being a (Category) -> Unit, it can be passed wherever
 * such a handler is expected.
 */
package com.solbedor.player.ui.livetv

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.solbedor.player.domain.model.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Selects the category, then hides the sheet and drops it once it is no longer visible.
@OptIn(ExperimentalMaterial3Api::class)
class CategoryPicked(
    private val vm: LiveTvViewModel,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showCategorySheet: MutableState<Boolean>,
) : (Category) -> Unit {
    override fun invoke(cat: Category) {
        vm.selectCategory(cat)
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            // Runs when hiding ends, even by cancellation; the flag is kept if the sheet is still
            // visible then.
            if (!sheetState.isVisible) {
                showCategorySheet.value = false
            }
        }
    }
}
