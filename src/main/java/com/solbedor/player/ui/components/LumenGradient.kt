package com.solbedor.player.ui.components

import androidx.compose.ui.graphics.Brush
import com.solbedor.player.ui.theme.LumenColors

/**
 * The Lumen brand gradient — start → mid → end brand colors.
 */
object LumenGradient {
    /**
     * Three-stop horizontal gradient. Its colors are fixed when the object is first accessed.
     */
    val signature: Brush = Brush.horizontalGradient(
        listOf(
            LumenColors.GradientStart,
            LumenColors.GradientMid,
            LumenColors.GradientEnd,
        )
    )

    /** Magenta → violet gradient used by primary buttons. */
    val buttonPrimary: Brush = Brush.horizontalGradient(
        listOf(LumenColors.AccentMagenta, LumenColors.AccentVioletPurple)
    )
}
