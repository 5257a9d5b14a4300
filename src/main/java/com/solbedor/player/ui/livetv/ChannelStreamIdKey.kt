/*
 * Key function that gives a channel's stream id and ignores its list index.
 */
package com.solbedor.player.ui.livetv

import com.solbedor.player.domain.model.LiveChannel

internal object ChannelStreamIdKey : (Int, LiveChannel) -> Any {
    override fun invoke(i: Int, it: LiveChannel) = it.streamId
}
