/*
 * Films tab: a category header over a grid of posters from FilmsViewModel, with a bottom sheet for
 * picking the category. Picking a category calls selectCategory and hides the sheet. A new movie
 * list moves focus to its first poster, and the grid shows only while neither categories nor
 * movies are loading and no error is set.
 */
package com.solbedor.player.ui.films

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solbedor.player.domain.model.Category
import com.solbedor.player.ui.components.CategoryHeader
import com.solbedor.player.ui.components.LoadingOrError
import com.solbedor.player.ui.components.PosterCard
import com.solbedor.player.ui.series.CategoryListItem
import com.solbedor.player.ui.theme.LumenColors
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilmsScreen(
    onFilmClick: (vodId: Int) -> Unit,
    vm: FilmsViewModel = hiltViewModel(),
) {
    val state by vm.state.collectAsState()
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded lets the sheet be only fully open or hidden, so hide goes straight to
    // hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Kept apart from sheetState so the sheet leaves composition only after its hide ends or on
    // dismiss, and is not composed at all while false.
    val showCategorySheet = remember { mutableStateOf(false) }
    val firstItemFocus = remember { FocusRequester() }
    // Selects the category, then drops the sheet once its hide animation has really ended.
    val onCategoryPicked: (Category) -> Unit = remember(vm, scope, sheetState) {
        { cat: Category ->
            vm.selectCategory(cat)
            // invokeOnCompletion also runs when the hide is cancelled; the visibility check then
            // keeps the sheet in place.
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) showCategorySheet.value = false
            }
        }
    }

    // Sends focus to the first poster whenever a new list arrives; runCatching absorbs the throw
    // when the first item is not attached yet.
    LaunchedEffect(state.movies) {
        // An empty list requests nothing, so focus stays where it was.
        if (state.movies.isNotEmpty()) runCatching { firstItemFocus.requestFocus() }
    }

    Column(modifier = Modifier.fillMaxSize().background(LumenColors.BgBase)) {
        CategoryHeader(state.selectedCategory?.name, onClick = { showCategorySheet.value = true })

        // Loading either categories or movies puts the spinner over the whole grid area.
        LoadingOrError(state.isLoadingCategories || state.isLoadingMovies, state.error) {
            // Adaptive fits as many 140 dp columns as the width allows: on a 600 dp screen, 568 dp
            // remains after padding, which holds three columns with 12 dp gaps, since four would
            // need 596 dp.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 140.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Items are keyed by streamId, so ids must be unique within the list; lazy layouts
                // throw on duplicate keys.
                itemsIndexed(state.movies, key = { _, movie -> movie.streamId }) { index, movie ->
                    PosterCard(
                        name = movie.name,
                        posterUrl = movie.posterUrl,
                        onClick = { onFilmClick(movie.streamId) },
                        // Only the first item receives initial focus.
                        modifier = if (index == 0) Modifier.focusRequester(firstItemFocus) else Modifier,
                    )
                }
            }
        }
    }

    if (showCategorySheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showCategorySheet.value = false },
            sheetState = sheetState,
            containerColor = LumenColors.BgSurface,
        ) {
            // Read once into a local, so the key lambda and the item builder index the same list.
            val categories = state.categories
            LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)) {
                items(categories.size, key = { categories[it].id }) { i ->
                    CategoryListItem(i, categories, state.selectedCategory, onCategoryPicked)
                }
            }
        }
    }
}
