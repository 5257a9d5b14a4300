package com.solbedor.player.ui.films

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.solbedor.player.domain.model.Category
import com.solbedor.player.domain.model.Movie
import com.solbedor.player.ui.components.tvClickable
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
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showCategorySheet = remember { mutableStateOf(false) }
    val firstItemFocus = remember { FocusRequester() }
    // Selects the category, then drops the sheet once its hide animation has really ended.
    val onCategoryPicked: (Category) -> Unit = remember(vm, scope, sheetState) {
        { cat: Category ->
            vm.selectCategory(cat)
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) showCategorySheet.value = false
            }
        }
    }

    // Sends focus to the first poster whenever a new list arrives; runCatching absorbs the throw
    // when the first item is not attached yet.
    LaunchedEffect(state.movies) {
        if (state.movies.isNotEmpty()) runCatching { firstItemFocus.requestFocus() }
    }

    Column(modifier = Modifier.fillMaxSize().background(LumenColors.BgBase)) {
        // The header names the selected category and opens the category sheet.
        val headerShape = RoundedCornerShape(50)
        Row(
            modifier = Modifier
                .padding(16.dp)
                .clip(headerShape)
                .background(LumenColors.BgSurface)
                .tvClickable(shape = headerShape, onClick = { showCategorySheet.value = true })
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = state.selectedCategory?.name ?: "Catégories",
                color = LumenColors.TextPrimary,
                style = MaterialTheme.typography.titleLarge,
            )
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null, tint = LumenColors.AccentMagenta)
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Loading hides any stale error, and an error replaces the grid.
            when {
                state.isLoadingCategories || state.isLoadingMovies -> CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LumenColors.AccentMagenta,
                )
                state.error != null -> Text(
                    state.error!!,
                    modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    color = LumenColors.ErrorRed,
                )
                else -> LazyVerticalGrid(
                    columns = GridCells.Adaptive(minSize = 140.dp),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    itemsIndexed(state.movies, key = { _, movie -> movie.streamId }) { index, movie ->
                        FilmPosterCard(
                            movie = movie,
                            onClick = { onFilmClick(movie.streamId) },
                            // Only the first item receives initial focus.
                            modifier = if (index == 0) Modifier.focusRequester(firstItemFocus) else Modifier,
                        )
                    }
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
            val categories = state.categories
            LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)) {
                items(categories.size, key = { categories[it].id }) { i ->
                    CategoryListItem(i, categories, state.selectedCategory, onCategoryPicked)
                }
            }
        }
    }
}

/**
 * Poster of a film in the grid, with its name underneath.
 */
@Composable
private fun FilmPosterCard(movie: Movie, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .tvClickable(shape = shape, onClick = onClick)
            .padding(4.dp),
    ) {
        // The 2:3 slot keeps every card the same height, with or without a poster.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(8.dp))
                .background(LumenColors.BgElevated),
        ) {
            if (!movie.posterUrl.isNullOrBlank()) {
                AsyncImage(
                    model = movie.posterUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(
            movie.name,
            color = LumenColors.TextPrimary,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
