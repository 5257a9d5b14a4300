/*
 * Maps a list index to a key computed from both the index and the channel at it.
 */
package com.solbedor.player.ui.livetv

import com.solbedor.player.domain.model.LiveChannel

internal class ChannelKey(
    private val key: (Int, LiveChannel) -> Any,
    private val items: List<LiveChannel>,
) : (Int) -> Any {
    override fun invoke(i: Int) = key(i, items[i])
}
