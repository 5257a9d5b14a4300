/*
 * Wraps screen content in Material 3 theming with one fixed dark color scheme built from the
 * LumenColors palette, plus the LumenTypography text styles.
 */
package com.solbedor.player.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Maps the palette onto Material roles; each "on" color is TextPrimary except onSurfaceVariant,
 * which uses the dimmer TextSecondary, and roles not named keep darkColorScheme defaults.
 */
private val LumenColorScheme = darkColorScheme(
    primary = LumenColors.AccentMagenta,
    onPrimary = LumenColors.TextPrimary,
    secondary = LumenColors.AccentVioletPurple,
    onSecondary = LumenColors.TextPrimary,
    background = LumenColors.BgBase,
    onBackground = LumenColors.TextPrimary,
    surface = LumenColors.BgSurface,
    onSurface = LumenColors.TextPrimary,
    surfaceVariant = LumenColors.BgElevated,
    onSurfaceVariant = LumenColors.TextSecondary,
    error = LumenColors.ErrorRed,
    onError = LumenColors.TextPrimary,
    outline = LumenColors.Divider,
)

@Composable
fun LumenTheme(
    // The dark color scheme is always used; this parameter does not change it.
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Composables inside content read these values through MaterialTheme.colorScheme and
    // MaterialTheme.typography.
    MaterialTheme(
        colorScheme = LumenColorScheme,
        typography = LumenTypography,
        content = content,
    )
}
