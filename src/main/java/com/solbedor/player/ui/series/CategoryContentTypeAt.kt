/*
 * Adapts a per-category content-type function into a lookup by index over a fixed category list.
 */
package com.solbedor.player.ui.series

import com.solbedor.player.domain.model.Category

class CategoryContentTypeAt(
    private val contentType: (Category) -> Any?,
    private val items: List<Category>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
