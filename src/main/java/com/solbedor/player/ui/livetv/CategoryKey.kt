package com.solbedor.player.ui.livetv

internal class CategoryKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Adapts an item key selector to an index lookup; i must lie within items.
     */
    override fun invoke(i: Int) = key(items[i])
}
