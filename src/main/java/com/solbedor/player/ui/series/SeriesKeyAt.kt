/*
 * Adapts an (index, series) key function into a key lookup by index alone.
 */
package com.solbedor.player.ui.series

import com.solbedor.player.domain.model.Series

class SeriesKeyAt(
    private val key: (Int, Series) -> Any,
    private val items: List<Series>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
