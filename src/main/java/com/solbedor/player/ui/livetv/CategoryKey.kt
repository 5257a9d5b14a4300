/*
 * Maps a list index to the key that the given function computes for that category.
 */
package com.solbedor.player.ui.livetv

import com.solbedor.player.domain.model.Category

internal class CategoryKey(
    private val key: (Category) -> Any,
    private val items: List<Category>,
) : (Int) -> Any {
    override fun invoke(i: Int) = key(items[i])
}
