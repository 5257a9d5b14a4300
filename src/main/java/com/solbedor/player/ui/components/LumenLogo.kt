/*
 * Draws a two-word wordmark as one Text whose two spans share a serif italic normal-weight style
 * and differ only in color, so both words render at the single fontSize the caller passes (48 sp
 * by default).
 */
package com.solbedor.player.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.solbedor.player.ui.theme.LumenColors

/** Logo "SolbeDor" – Lumen (serif, color primario) + IPTV (serif, magenta) */
@Composable
fun LumenLogo(modifier: Modifier = Modifier, fontSize: TextUnit = 48.sp) {
    // One Text holding an annotated string keeps both words on one baseline, so the modifier sizes
    // and places them as a unit.
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(
                color = LumenColors.TextPrimary,
                fontFamily = FontFamily.Serif,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Normal
            )) { append("Lumen") }
            // This span is appended right after the first with no space between, so the words read
            // as one joined mark.
            withStyle(SpanStyle(
                color = LumenColors.AccentMagenta,
                fontFamily = FontFamily.Serif,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Normal
            )) { append("IPTV") }
        },
        modifier = modifier,
        fontSize = fontSize
    )
}
