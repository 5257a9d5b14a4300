/*
 * Maps a list index to the content type computed for the item at that index.
 */
package com.solbedor.player.ui.livetv

internal class CategoryContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int) = contentType(items[i])
}
