/*
 * Maps each channel index to a null content type after reading the item at that index.
 */
package com.solbedor.player.ui.livetv

import com.solbedor.player.domain.model.LiveChannel

internal class ChannelContentType(
    private val items: List<LiveChannel>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? { items[i]; return null }
}
