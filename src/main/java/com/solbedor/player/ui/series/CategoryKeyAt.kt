/*
 * Turns a per-category key function into a key lookup by index over a fixed category list.
 */
package com.solbedor.player.ui.series

import com.solbedor.player.domain.model.Category

class CategoryKeyAt(
    private val key: (Category) -> Any,
    private val items: List<Category>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
