/*
 * Shared Compose pieces for the browsing tabs: a clickable header naming the chosen category, a
 * container that shows a spinner, an error or the content, and a poster card for grid items. The
 * header and the card each clip to a rounded shape and pass the same shape to tvClickable, so the
 * clickable outline matches what is drawn.
 */
package com.solbedor.player.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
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
import com.solbedor.player.ui.theme.LumenColors

/**
 * Header of the Live TV, Films and Series tabs: names the selected category and opens the
 * category sheet.
 */
@Composable
fun CategoryHeader(categoryName: String?, onClick: () -> Unit) {
    // RoundedCornerShape(50) is a percentage, so each corner takes half the height and the header
    // becomes a pill.
    val headerShape = RoundedCornerShape(50)
    // Modifier order matters: the outer padding spaces the pill from the screen, clip and
    // background draw it, and the inner padding, applied after tvClickable, keeps the text off the
    // pill's edge while staying inside the click area.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .clip(headerShape)
            .background(LumenColors.BgSurface)
            .tvClickable(shape = headerShape, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no selected category the header shows the generic label, so it is never empty.
        Text(
            text = categoryName ?: "Catégories",
            color = LumenColors.TextPrimary,
            style = MaterialTheme.typography.titleLarge,
        )
        // Decorative icon, so it has no content description; the text already names the control.
        Icon(Icons.Filled.ArrowDropDown, contentDescription = null, tint = LumenColors.AccentMagenta)
    }
}

/**
 * The list area of a tab: loading hides any stale error, and an error replaces the content.
 */
@Composable
fun LoadingOrError(isLoading: Boolean, error: String?, content: @Composable BoxScope.() -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        // For example, with isLoading false and error "Timeout", only the text shows and content
        // is not composed at all.
        when {
            isLoading -> CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LumenColors.AccentMagenta,
            )
            error != null -> Text(
                error,
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
                color = LumenColors.ErrorRed,
            )
            else -> content()
        }
    }
}

/**
 * Poster of a film or series in a grid, with its name underneath.
 */
@Composable
fun PosterCard(name: String, posterUrl: String?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The 12 dp shape clips the whole card, while the poster slot uses a smaller 8 dp radius
    // inside the 4 dp padding.
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .tvClickable(shape = shape, onClick = onClick)
            .padding(4.dp),
    ) {
        // The 2:3 slot keeps every card the same height, with or without a poster.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(8.dp))
                .background(LumenColors.BgElevated),
        ) {
            // A blank or missing URL leaves only the elevated background and makes no image
            // request.
            if (!posterUrl.isNullOrBlank()) {
                AsyncImage(
                    model = posterUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        // Long names stop at two lines with an ellipsis.
        Text(
            name,
            color = LumenColors.TextPrimary,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
