/*
 * Renders the series at a grid index as a poster card whose click passes that series' seriesId to
 * onSeriesTap. The click lambda is remembered for each callback and series pair. Only index 0
 * attaches the shared focus requester.
 */
package com.solbedor.player.ui.series

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.solbedor.player.domain.model.Series

@Composable
fun LazyGridItemScope.SeriesGridItem(
    index: Int,
    items: List<Series>,
    firstItemFocus: FocusRequester,
    onSeriesTap: (Int) -> Unit
) {
    val series = items[index]
    SeriesPosterCard(
        series = series,
        onClick = remember(onSeriesTap, series) { { onSeriesTap(series.seriesId) } },
        // Only the first grid item receives initial focus.
        modifier = if (index == 0) Modifier.focusRequester(firstItemFocus) else Modifier
    )
}
