/*
 * Draws one row of the live channel list as a rounded, clickable surface with a fixed logo slot,
 * an optional channel number and the name filling the rest of the width. The card has no state of
 * its own: everything comes from the LiveChannel passed in, and clicks go to onClick through
 * tvClickable.
 */
package com.solbedor.player.ui.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solbedor.player.domain.model.LiveChannel
import com.solbedor.player.ui.components.tvClickable
import com.solbedor.player.ui.theme.LumenColors

/**
 * One channel row: logo, number when known, then the name.
 */
@Composable
fun ChannelCard(channel: LiveChannel, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The same 12dp shape clips the row and is passed to tvClickable, so both use the same
    // corners.
    val shape = RoundedCornerShape(12.dp)
    // Order matters: clip comes before the background so the colour is rounded, and padding comes
    // last, so its 12dp inset lies inside the coloured, clickable area rather than around it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(LumenColors.BgSurface)
            .tvClickable(shape = shape, onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed slot keeps names lined up; without a logo it stays a plain box.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(LumenColors.BgElevated),
        ) {
            // isNullOrBlank skips the image request for null, empty and whitespace-only URLs, so
            // the slot keeps only its elevated background.
            if (!channel.logoUrl.isNullOrBlank()) {
                AsyncImage(
                    model = channel.logoUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // A null number drops both the text and its trailing spacer, so the name sits one 12dp gap
        // after the logo instead of two.
        if (channel.number != null) {
            Text(
                "${channel.number}",
                color = LumenColors.TextSecondary,
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the name whatever width is left after the logo, spacers and number;
        // with maxLines 1 and an ellipsis, a long name is cut off rather than making the row
        // taller.
        Text(
            channel.name,
            modifier = Modifier.weight(1f),
            color = LumenColors.TextPrimary,
            style = MaterialTheme.typography.bodyLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
