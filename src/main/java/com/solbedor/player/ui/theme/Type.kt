/*
 * Sets the app's text styles: two italic serif display sizes for large headlines and upright
 * sans-serif styles for headlines, titles, body text and labels, handed to MaterialTheme by
 * LumenTheme.
 */
package com.solbedor.player.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Serif italic for display headlines, sans-serif for the rest of the UI.
private val DisplaySerif = FontFamily.Serif
/**
 * Both are the platform's generic families, so no font files are bundled and glyphs come from the
 * device's default serif and sans-serif fonts.
 */
private val UiSans = FontFamily.SansSerif

/**
 * Slots not set here keep Material 3 defaults; bodyMedium and labelLarge share 14sp/20sp and
 * differ only in weight (Normal versus Medium), and body lines run at 1.5× size, e.g. 16sp text on
 * 24sp lines.
 */
val LumenTypography = Typography(
    displayLarge = TextStyle(
        fontFamily = DisplaySerif, fontStyle = FontStyle.Italic,
        fontWeight = FontWeight.Normal, fontSize = 48.sp, lineHeight = 56.sp,
    ),
    displayMedium = TextStyle(
        fontFamily = DisplaySerif, fontStyle = FontStyle.Italic,
        fontWeight = FontWeight.Normal, fontSize = 36.sp, lineHeight = 44.sp,
    ),
    headlineMedium = TextStyle(
        fontFamily = UiSans, fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp, lineHeight = 28.sp,
    ),
    titleLarge = TextStyle(
        fontFamily = UiSans, fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp, lineHeight = 24.sp,
    ),
    bodyLarge = TextStyle(
        fontFamily = UiSans, fontWeight = FontWeight.Normal,
        fontSize = 16.sp, lineHeight = 24.sp,
    ),
    bodyMedium = TextStyle(
        fontFamily = UiSans, fontWeight = FontWeight.Normal,
        fontSize = 14.sp, lineHeight = 20.sp,
    ),
    labelLarge = TextStyle(
        fontFamily = UiSans, fontWeight = FontWeight.Medium,
        fontSize = 14.sp, lineHeight = 20.sp,
    ),
    labelMedium = TextStyle(
        fontFamily = UiSans, fontWeight = FontWeight.Medium,
        fontSize = 12.sp, lineHeight = 16.sp,
    ),
)
