/*
 * Renders a TV-style series detail page from SeriesDetailViewModel's state flow: a spinner while
 * loading, an error message, or the loaded detail with backdrop, metadata pills, plot, season
 * chips and the chosen season's episode list. Tapping a season chip calls selectSeason on the view
 * model, whose next state changes which season is shown. Picking an episode asks the view model
 * for a play URL and passes it on to onPlayEpisode with a composed title. A FocusRequester shared
 * by the screen and the first EpisodeRow moves D-pad focus to the first episode whenever the shown
 * season changes. The back button is composed after the state content, so it overlays whichever
 * branch is shown.
 */
package com.solbedor.player.ui.series

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.solbedor.player.domain.model.Episode
import com.solbedor.player.domain.model.Season
import com.solbedor.player.ui.components.tvClickable
import com.solbedor.player.ui.theme.LumenColors

@Composable
fun SeriesDetailScreen(
    onPlayEpisode: (streamUrl: String, title: String) -> Unit,
    onBack: () -> Unit,
    viewModel: SeriesDetailViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on every new state emission, so each branch below
    // reflects the latest view-model state.
    val state by viewModel.state.collectAsState()
    val scroll = rememberScrollState()
    // Remembered so the same requester survives recomposition; it is attached only to the first
    // episode row and used by the LaunchedEffect below.
    val firstEpisodeFocus = remember { FocusRequester() }

    Box(modifier = Modifier.fillMaxSize().background(LumenColors.BgBase)) {
        // Branch order matters: isLoading wins even when error or detail is also set, and error
        // wins over detail; if none match, only the back button is drawn.
        when {
            state.isLoading -> CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LumenColors.AccentMagenta,
            )
            state.error != null -> Text(
                state.error!!,
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
                color = LumenColors.ErrorRed,
            )
            state.detail != null -> {
                val detail = state.detail!!
                // Falls back to the first season when the selected number matches none. For
                // example, selectedSeasonNumber 3 with seasons 1 and 2 shows season 1. The result
                // is null when there are no seasons.
                val currentSeason = detail.seasons.find { it.number == state.selectedSeasonNumber }
                    ?: detail.seasons.firstOrNull()

                // Keyed on currentSeason, so it runs again when the shown season changes;
                // runCatching keeps a failed requestFocus, for example before the first row has
                // attached the requester, from breaking composition.
                LaunchedEffect(currentSeason) {
                    // The safe-call chain makes a null season and an empty episode list both skip
                    // the request, since no row carries the requester in those cases.
                    if (!currentSeason?.episodes.isNullOrEmpty()) {
                        runCatching { firstEpisodeFocus.requestFocus() }
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scroll),
                ) {
                    // Backdrop
                    Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 10f)) {
                        // Prefers the backdrop and falls back to the poster; a blank URL is
                        // treated like a missing one and gets the plain elevated box.
                        val backdrop = detail.backdropUrl ?: detail.posterUrl
                        if (!backdrop.isNullOrBlank()) {
                            AsyncImage(
                                model = backdrop,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            Box(modifier = Modifier.fillMaxSize().background(LumenColors.BgElevated))
                        }
                        // Overlay that stays transparent over the top half, then fades to BgBase
                        // so the image blends into the page background behind the title.
                        Box(
                            modifier = Modifier.fillMaxSize().background(
                                Brush.verticalGradient(
                                    0f to Color.Transparent,
                                    0.5f to Color.Transparent,
                                    1f to LumenColors.BgBase,
                                ),
                            ),
                        )
                    }

                    // The 100dp bottom padding leaves scroll room below the last episode row.
                    Column(modifier = Modifier.padding(horizontal = 20.dp).padding(bottom = 100.dp)) {
                        Text(
                            detail.name,
                            color = LumenColors.TextPrimary,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontWeight = FontWeight.SemiBold,
                            ),
                        )
                        Spacer(Modifier.height(8.dp))

                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                            // Each pill appears only for a non-blank value, so the row can be
                            // empty; the rating gets a star prefix, e.g. "8.1" shows as "★ 8.1".
                            detail.year?.takeIf { it.isNotBlank() }?.let { MetaPill(it) }
                            detail.rating?.takeIf { it.isNotBlank() }?.let { MetaPill("★ $it") }
                            detail.genre?.takeIf { it.isNotBlank() }?.let { MetaPill(it) }
                        }

                        if (!detail.plot.isNullOrBlank()) {
                            Spacer(Modifier.height(16.dp))
                            Text(
                                detail.plot!!,
                                color = LumenColors.TextPrimary,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }

                        // The chip row is shown only when there is more than one season; a single
                        // season just lists its episodes.
                        if (detail.seasons.size > 1) {
                            Spacer(Modifier.height(24.dp))
                            Text(
                                "Saisons",
                                color = LumenColors.TextSecondary,
                                style = MaterialTheme.typography.labelLarge,
                            )
                            Spacer(Modifier.height(8.dp))
                            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                // Season numbers serve as LazyRow keys, so they must be unique
                                // within detail.seasons.
                                items(detail.seasons, key = { it.number }) { season ->
                                    SeasonChip(
                                        season = season,
                                        selected = season.number == currentSeason?.number,
                                        onClick = { viewModel.selectSeason(season.number) },
                                    )
                                }
                            }
                        }

                        Spacer(Modifier.height(16.dp))
                        // Episodes are composed eagerly inside the scrolling Column; only index 0
                        // receives the focus requester used by the LaunchedEffect.
                        currentSeason?.episodes?.forEachIndexed { idx, ep ->
                            EpisodeRow(
                                episode = ep,
                                onClick = {
                                    val url = viewModel.buildEpisodePlayUrl(ep)
                                    if (url != null) {
                                        // Runs only when buildEpisodePlayUrl returned a URL; a
                                        // null result makes the click do nothing. Example: name
                                        // "Dark", season 1, number 2, title "Lies" gives "Dark -
                                        // S1E2 Lies", with no zero padding.
                                        val niceTitle = "${detail.name} - S${ep.season}E${ep.number} ${ep.title}"
                                        onPlayEpisode(url, niceTitle)
                                    }
                                },
                                modifier = if (idx == 0) Modifier.focusRequester(firstEpisodeFocus) else Modifier,
                            )
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                }
            }
        }

        // The translucent round background keeps the button readable when it sits over the
        // backdrop image.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.TopStart)
                .clip(RoundedCornerShape(50))
                .background(LumenColors.BgBase.copy(alpha = 0.6f)),
        ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour", tint = LumenColors.AccentMagenta) }
    }
}

/**
 * Pill-shaped season selector. Clipping before background makes the fill follow the shape. The
 * selected chip uses the magenta fill with primary text, and others use the surface colour with
 * secondary text. tvClickable gets the same shape for its click handling.
 */
@Composable
private fun SeasonChip(season: Season, selected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(50)
    Box(
        modifier = Modifier
            .clip(shape)
            .background(if (selected) LumenColors.AccentMagenta else LumenColors.BgSurface)
            .tvClickable(shape = shape, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(
            season.name,
            color = if (selected) LumenColors.TextPrimary else LumenColors.TextSecondary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * One clickable episode card. The caller's modifier starts the chain, so a focusRequester passed
 * in applies to the whole clickable row rather than an inner child.
 */
@Composable
private fun EpisodeRow(episode: Episode, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(LumenColors.BgSurface)
            .tvClickable(shape = shape, onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A fixed 96x56 thumbnail slot; when the episode has no thumbnail URL a centred play icon
        // stands in for the image.
        Box(
            modifier = Modifier
                .size(width = 96.dp, height = 56.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(LumenColors.BgElevated),
            contentAlignment = Alignment.Center,
        ) {
            if (!episode.thumbnailUrl.isNullOrBlank()) {
                AsyncImage(
                    model = episode.thumbnailUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = LumenColors.AccentMagenta)
            }
        }
        Spacer(Modifier.size(12.dp))
        // weight(1f) takes the width left after the thumbnail, which keeps the trailing play icon
        // at the right edge; the title is cut to one line with an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                "E${episode.number}  ${episode.title}",
                color = LumenColors.TextPrimary,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // durationMinutes is a string shown as-is, and the line is omitted when it is null or
            // blank.
            if (!episode.durationMinutes.isNullOrBlank()) {
                Text(
                    episode.durationMinutes!!,
                    color = LumenColors.TextMuted,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        Icon(Icons.Filled.PlayArrow, contentDescription = "Lire", tint = LumenColors.AccentMagenta)
    }
}

/**
 * Rounded, non-interactive label used for the year, rating and genre values; it has no click
 * handler.
 */
@Composable
private fun MetaPill(text: String) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(LumenColors.BgSurface)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        Text(text, color = LumenColors.TextPrimary, style = MaterialTheme.typography.labelMedium)
    }
}
