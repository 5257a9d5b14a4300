/*
 * On tap, asks the view model for the channel's stream URL. Only when a URL is returned does it
 * pass the URL and channel name to onChannelTap.
 */
package com.solbedor.player.ui.livetv

import com.solbedor.player.domain.model.LiveChannel

internal class ChannelTapAction(
    private val vm: LiveTvViewModel,
    private val channel: LiveChannel,
    private val onChannelTap: (String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val url = vm.buildStreamUrl(channel) ?: return
        onChannelTap(url, channel.name)
    }
}
