package com.solbedor.player.ui.theme

import androidx.compose.ui.graphics.Color

object LumenColors {
    // Dark backgrounds
    val BgBase = Color(0xFF0B0014)
    /**
     * Surface and elevated tones step up in lightness from BgBase so layered panels stay
     * distinguishable on the dark base.
     */
    val BgSurface = Color(0xFF161020)
    val BgElevated = Color(0xFF1F1825)
    /**
     * Same hue as BgBase at 0xCC alpha, about 80% opaque, so content behind stays faintly visible.
     */
    val BgOverlay = Color(0xCC0B0014)

    // Accents
    val AccentMagenta = Color(0xFFFF4FB8)
    val AccentVioletPurple = Color(0xFF9B5EFF)
    val AccentBlue = Color(0xFF5B7FFF)

    // Gradient stops
    val GradientStart = Color(0xFFFFFFFF)
    val GradientMid = AccentMagenta
    val GradientEnd = AccentBlue

    // Text
    val TextPrimary = Color(0xFFF5F5F2)
    val TextSecondary = Color(0xFF9A9AA0)
    val TextMuted = Color(0xFF5E5E68)

    val Divider = Color(0xFF252030)
    val ErrorRed = Color(0xFFFF5A5A)
    val SuccessGreen = Color(0xFF4ADE80)

    // Text on the magenta/violet accents, and the dark navy that reads on a light accent chip.
    val TextOnAccent = TextPrimary
    val NavyDeep = Color(0xFF0B1230)
}
