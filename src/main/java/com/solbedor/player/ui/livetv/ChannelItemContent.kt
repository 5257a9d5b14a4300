/*
 * Draws the channel card at index i. The card's tap action builds a stream URL through the view
 * model and hands it on.
 */
package com.solbedor.player.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.solbedor.player.domain.model.LiveChannel

internal class ChannelItemContent(
    private val items: List<LiveChannel>,
    private val firstItemFocus: FocusRequester,
    private val vm: LiveTvViewModel,
    private val onChannelTap: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val channel = items[i]
        // Only index 0 gets the focus requester, so whoever holds firstItemFocus can move focus to
        // the first channel.
        val m = if (i == 0) Modifier.focusRequester(firstItemFocus) else Modifier
        ChannelCard(channel, ChannelTapAction(vm, channel, onChannelTap), m)
    }
}
