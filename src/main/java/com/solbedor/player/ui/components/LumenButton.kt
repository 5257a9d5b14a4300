/*
 * Draws a pill-shaped clickable button whose look depends on keyboard or remote focus and on the
 * chosen style. A focus listener writes a remembered flag, and that flag drives both an animated
 * scale toward 1.05 and a 2.5dp outline. Primary style paints the magenta-violet gradient brush,
 * while Secondary gets an elevated flat fill with a 1dp divider border. The content is a row:
 * optional leading slot, label text, optional trailing slot.
 */
package com.solbedor.player.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.solbedor.player.ui.theme.LumenColors

/**
 * Pill-shaped CTA button. The primary style fills with the magenta → violet
 * gradient. Focus triggers a 1.05× scale + 2.5dp outline.
 */
@Composable
fun LumenButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: LumenButtonStyle = LumenButtonStyle.Primary,
    enabled: Boolean = true,
    leading: (@Composable () -> Unit)? = null,
    right: (@Composable () -> Unit)? = null,
) {
    // Set only by the onFocusChanged callback below; remember keeps it across recompositions so
    // the scale and outline follow it.
    var isFocused by remember { mutableStateOf(false) }
    // 50 means percent, so each corner's radius is half the height and the ends are fully round;
    // the same shape is reused for clip, border and background so their edges line up.
    val shape = RoundedCornerShape(50) // full pill
    // Animates rather than jumping whenever isFocused flips, e.g. from 1.0 to 1.05 on gaining
    // focus and back on losing it.
    val focusScale by animateFloatAsState(
        targetValue = if (isFocused) 1.05f else 1f,
        label = "btnFocus",
    )

    // The Surface colour is transparent so the background modifier below is what shows; the focus
    // outline sits earlier in the chain and is therefore drawn over that fill.
    Surface(
        onClick = onClick,
        enabled = enabled,
        color = Color.Transparent,
        modifier = modifier
            .clip(shape)
            .scale(focusScale)
            .onFocusChanged { isFocused = it.isFocused }
            .then(
                if (isFocused) Modifier.border(2.5.dp, LumenColors.TextPrimary, shape)
                else Modifier
            )
            .then(
                if (style == LumenButtonStyle.Primary)
                    Modifier.background(LumenGradient.buttonPrimary, shape)
                else
                    Modifier
                        .background(LumenColors.BgElevated, shape)
                        .border(1.dp, LumenColors.Divider, shape)
            ),
    ) {
        Row(
            modifier = Modifier.padding(PaddingValues(horizontal = 24.dp, vertical = 14.dp)),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Nothing is laid out for a null slot, so the 8dp spacing applies only between items
            // that exist.
            leading?.invoke()
            Text(
                text = text,
                style = MaterialTheme.typography.labelLarge,
                color = LumenColors.TextPrimary,
            )
            right?.invoke()
        }
    }
}
