/*
 * Adapts a span function that takes a scope, an index and a series into the grid's scope-and-index
 * span callback. It finds the series in items by its index.
 */
package com.solbedor.player.ui.series

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.solbedor.player.domain.model.Series

class SeriesSpanAt(
    private val span: (LazyGridItemSpanScope, Int, Series) -> GridItemSpan,
    private val items: List<Series>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
