package com.solbedor.player.ui.series

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solbedor.player.domain.model.Series
import com.solbedor.player.ui.components.PosterCard

/**
 * Poster of a series in the grid, with its name underneath.
 */
@Composable
fun SeriesPosterCard(series: Series, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Name and poster URL are passed unchanged; PosterCard draws both and fires onClick.
    PosterCard(series.name, series.posterUrl, onClick, modifier)
}
