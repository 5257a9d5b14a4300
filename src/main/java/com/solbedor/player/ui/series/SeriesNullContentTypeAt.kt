/*
 * Returns null for every index, after first reading items at that index.
 */
package com.solbedor.player.ui.series

import com.solbedor.player.domain.model.Series

class SeriesNullContentTypeAt(
    private val items: List<Series>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null.also { items[index] }
}
