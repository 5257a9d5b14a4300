/*
 * Shows the live TV screen: a category header above a lazy list of channels, plus a modal bottom
 * sheet listing the categories. State comes from LiveTvViewModel's flow. The header opens the
 * sheet by setting showCategorySheet to true, while dismissing it or picking a category goes
 * through helper objects that receive sheetState and that same MutableState. Row content, keys and
 * content types are built from the current lists on each composition.
 */
package com.solbedor.player.ui.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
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
fun LiveTvScreen(
    onChannelClick: (url: String, name: String) -> Unit,
    vm: LiveTvViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen whenever the view model emits a new snapshot.
    val state by vm.state.collectAsState()
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Kept as a MutableState, not a delegate, because the sheet helpers clear it themselves.
    val showCategorySheet = remember { mutableStateOf(false) }
    val firstItemFocus = remember { FocusRequester() }
    // Rebuilt only when vm, scope or sheetState changes; showCategorySheet is itself remembered,
    // so it is the same object across recompositions and is not part of the key.
    val onCategoryPicked = remember(vm, scope, sheetState) {
        CategoryPicked(vm, scope, sheetState, showCategorySheet)
    }

    // Sends focus to the first channel whenever a new list arrives; runCatching absorbs the throw
    // when the first row is not attached yet.
    LaunchedEffect(state.channels) {
        // The effect restarts whenever the channel list changes; an empty list leaves focus where
        // it was.
        if (state.channels.isNotEmpty()) runCatching { firstItemFocus.requestFocus() }
    }

    Column(modifier = Modifier.fillMaxSize().background(LumenColors.BgBase)) {
        CategoryHeader(state.selectedCategory?.name, onClick = { showCategorySheet.value = true })

        // The loading flag passed here is true while either categories or channels are still
        // loading, and it is passed together with the current error.
        LoadingOrError(state.isLoadingCategories || state.isLoadingChannels, state.error) {
            val channels = state.channels
            // Built from the list of this composition; the items block below calls it with its
            // LazyItemScope and the row index.
            val channelContent = ChannelItemContent(channels, firstItemFocus, vm, onChannelClick)
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The count, keys and content types all come from the same channels list, so they
                // cannot disagree with the rows shown.
                items(
                    channels.size,
                    key = ChannelKey(ChannelStreamIdKey, channels),
                    contentType = ChannelContentType(channels),
                ) { i -> channelContent(this, i) }
            }
        }
    }

    // The sheet is composed only while the flag is true; on dismissal, hideSheet runs first and
    // CategorySheetCloser is called through invokeOnCompletion when that job ends, whether it
    // finished or was cancelled.
    if (showCategorySheet.value) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch { hideSheet(sheetState) }
                    .invokeOnCompletion(CategorySheetCloser(sheetState, showCategorySheet))
            },
            sheetState = sheetState,
            containerColor = LumenColors.BgSurface,
        ) {
            val categories = state.categories
            val categoryContent = CategoryItemContent(categories, state.selectedCategory, onCategoryPicked)
            LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)) {
                items(
                    categories.size,
                    key = CategoryKey(CategoryIdSelector, categories),
                    contentType = CategoryContentType(NullContentType, categories),
                ) { i -> categoryContent(this, i) }
            }
        }
    }
}
