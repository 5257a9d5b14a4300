/*
 * Shows the series catalogue as an adaptive poster grid under a category header, with a modal
 * bottom sheet for picking the category. All data comes from the view model's state flow, which is
 * collected once and read by the header, the loading or error wrapper, the grid and the sheet. The
 * header sets showCategorySheet, which brings the sheet into composition. Dismissing the sheet
 * launches HideSheet and clears the flag only afterwards, while a pick goes through
 * CategorySelectedHandler, which is handed the same flag. A FocusRequester shared with the grid
 * items is asked for focus each time a new series list arrives.
 */
package com.solbedor.player.ui.series

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solbedor.player.ui.components.CategoryHeader
import com.solbedor.player.ui.components.LoadingOrError
import com.solbedor.player.ui.theme.LumenColors
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeriesScreen(
    onSeriesClick: (seriesId: Int) -> Unit,
    vm: SeriesViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on every new state the view model emits, so every read
    // of state below sees the same snapshot.
    val state by vm.state.collectAsState()
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Kept as a MutableState, not a delegate, because the selection handler clears it itself.
    val showCategorySheet = remember { mutableStateOf(false) }
    // Remembered so the same requester survives recomposition; the grid items and the
    // LaunchedEffect below must share this one instance for the focus request to reach an item.
    val firstItemFocus = remember { FocusRequester() }
    // Keyed on vm, scope and sheetState, so a new handler is built only when one of them changes;
    // showCategorySheet is the same remembered object throughout and needs no key.
    val onCategorySelected = remember(vm, scope, sheetState) {
        CategorySelectedHandler(vm, scope, sheetState, showCategorySheet)
    }

    // Sends focus to the first poster whenever a new list arrives; runCatching absorbs the throw
    // when the first item is not attached yet.
    LaunchedEffect(state.seriesList) {
        if (state.seriesList.isNotEmpty()) runCatching { firstItemFocus.requestFocus() }
    }

    Column(modifier = Modifier.fillMaxSize().background(LumenColors.BgBase)) {
        CategoryHeader(state.selectedCategory?.name, onClick = { showCategorySheet.value = true })

        // Both loading flags are folded into one, so LoadingOrError is told the screen is loading
        // during either the category fetch or the series fetch.
        LoadingOrError(state.isLoadingCategories || state.isLoadingSeries, state.error) {
            // Read once into a local so the item count, the key and content-type lookups and every
            // item use the same list in this composition.
            val seriesList = state.seriesList
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 140.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Items are addressed by index into seriesList; the stable keys from SeriesKeyAt
                // let the grid keep each item's state when the list changes.
                items(
                    seriesList.size,
                    key = SeriesKeyAt(SeriesIdKey, seriesList),
                    contentType = SeriesNullContentTypeAt(seriesList),
                ) { i -> SeriesGridItem(i, seriesList, firstItemFocus, onSeriesClick) }
            }
        }
    }

    if (showCategorySheet.value) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch(block = HideSheet(sheetState)).invokeOnCompletion {
                    // The flag is cleared only after the hide has finished and the sheet is no
                    // longer visible; clearing it at once would remove the sheet from composition
                    // before it could hide.
                    if (!sheetState.isVisible) showCategorySheet.value = false
                }
            },
            sheetState = sheetState,
            containerColor = LumenColors.BgSurface,
        ) {
            val categories = state.categories
            LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)) {
                items(
                    categories.size,
                    key = CategoryKeyAt(CategoryIdKey, categories),
                    contentType = CategoryContentTypeAt(NullContentType, categories),
                ) { i -> CategoryListItem(i, categories, state.selectedCategory, onCategorySelected) }
            }
        }
    }
}
