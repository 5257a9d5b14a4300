package com.solbedor.player.ui.series

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.solbedor.player.ui.theme.LumenColors

/**
 * Clickable card that fills with selectedBg while focused and with the surface tone otherwise;
 * content gets the focus state to pick its own colours.
 */
@Composable
fun TvCard(
    onClick: () -> Unit,
    shape: Shape,
    selectedBg: Color,
    modifier: Modifier = Modifier,
    content: @Composable (focused: Boolean) -> Unit,
) {
    // Focus starts false and lives only as long as the card. The clip comes before the background,
    // so the fill follows the shape's corners. Content gets only focus, never selection; callers
    // combine the two themselves.
    var focused by remember { mutableStateOf(false) }
    // onFocusChanged sits before clickable so it sees the focus clickable makes focusable.
    Box(
        modifier = modifier
            .clip(shape)
            .background(if (focused) selectedBg else LumenColors.BgSurface)
            .onFocusChanged { focused = it.isFocused }
            .clickable(onClick = onClick),
    ) {
        content(focused)
    }
}
