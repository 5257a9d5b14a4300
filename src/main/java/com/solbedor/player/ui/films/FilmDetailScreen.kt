/*
 * Shows one film's detail page from the view model's state: a spinner while loading, an error
 * message, or a scrollable page once detail arrives. That page holds the cover art, title,
 * metadata pills, a play button and optional text sections. Each new state value recomposes the
 * screen, and the branches are tested in order, so loading is checked before error and error
 * before detail. Pressing play asks the view model for a stream URL and passes it, with the film
 * name, to onPlay. The back button is drawn over every branch.
 */
package com.solbedor.player.ui.films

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.solbedor.player.ui.components.LumenButton
import com.solbedor.player.ui.theme.LumenColors

@Composable
fun FilmDetailScreen(
    onPlay: (streamUrl: String, title: String) -> Unit,
    onBack: () -> Unit,
    vm: FilmDetailViewModel = hiltViewModel(),
) {
    // collectAsState turns the view model's state stream into Compose state, so every emitted
    // value recomposes this function.
    val state by vm.state.collectAsState()
    val scroll = rememberScrollState()
    // remember keeps the same FocusRequester across recompositions; the play button's modifier and
    // the launched effect must share that one instance.
    val playFocus = remember { FocusRequester() }

    // Keyed on state.detail, so the effect runs again only when the detail object changes, moving
    // focus to the play button once content appears. runCatching swallows the exception
    // requestFocus throws if the requester is not yet attached to a composed node.
    LaunchedEffect(state.detail) {
        if (state.detail != null) runCatching { playFocus.requestFocus() }
    }

    Box(modifier = Modifier.fillMaxSize().background(LumenColors.BgBase), contentAlignment = Alignment.TopStart) {
        // The first true branch wins: with isLoading true, the spinner shows even if error or
        // detail is also set. If isLoading is false and error and detail are both null, only the
        // back button is drawn.
        when {
            state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = LumenColors.AccentMagenta)
            state.error != null -> Text(
                state.error!!,
                color = LumenColors.ErrorRed,
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
            )
            state.detail != null -> {
                // state is a delegated local, so Kotlin cannot smart-cast state.detail after the
                // null check; the branch condition is what makes this !! hold.
                val d = state.detail!!
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(scroll),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The poster area fills the width and takes its height from the 2:3 ratio, so
                    // a 400dp-wide screen gets a 600dp-tall cover.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2f / 3f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // With a null or blank coverUrl, a plain elevated-colour box fills the
                        // same area, so the layout below keeps its position.
                        if (!d.coverUrl.isNullOrBlank()) {
                            AsyncImage(
                                model = d.coverUrl,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            Box(Modifier.fillMaxSize().background(LumenColors.BgElevated))
                        }
                        // Drawn after the image, so it lies on top of it. The top 60% stays
                        // transparent, and the bottom 40% fades into the page background just
                        // above the title.
                        Box(
                            modifier = Modifier.fillMaxSize().background(
                                Brush.verticalGradient(
                                    0f to Color.Transparent,
                                    0.6f to Color.Transparent,
                                    1f to LumenColors.BgBase,
                                ),
                            ),
                        )
                    }
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 4.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            d.name,
                            color = LumenColors.TextPrimary,
                            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold),
                        )
                        // The original name is shown only when it is non-blank and differs from
                        // name, so an identical title is not printed twice.
                        if (!d.originalName.isNullOrBlank() && d.originalName != d.name) {
                            Text(
                                d.originalName,
                                color = LumenColors.TextSecondary,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        Spacer(Modifier.height(12.dp))
                        // Each pill appears only for a non-blank value. If all three are blank,
                        // the row is empty but the 12dp spacer above it still remains.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            if (!d.year.isNullOrBlank()) MetaPill(d.year)
                            if (!d.durationMinutes.isNullOrBlank()) MetaPill(d.durationMinutes)
                            // The rating gets a star prefix, so "7.5" is shown as "★ 7.5".
                            if (!d.rating.isNullOrBlank()) MetaPill("★ " + d.rating)
                        }
                        if (!d.genre.isNullOrBlank()) {
                            Spacer(Modifier.height(10.dp))
                            Text(
                                d.genre,
                                color = LumenColors.AccentMagenta,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        Spacer(Modifier.height(20.dp))
                        // If buildPlayUrl returns null, the click does nothing. The title passed
                        // to onPlay is the name of the detail currently shown.
                        LumenButton(
                            text = "Regarder",
                            onClick = {
                                val url = vm.buildPlayUrl()
                                if (url != null) {
                                    onPlay(url, d.name)
                                }
                            },
                            modifier = Modifier.focusRequester(playFocus),
                            right = { Text("▶", color = LumenColors.TextOnAccent) },
                        )
                        // Each of the three text sections is shown only when its field is
                        // non-blank. Its spacer sits inside the same condition, so a missing
                        // section leaves no gap.
                        if (!d.plot.isNullOrBlank()) {
                            Spacer(Modifier.height(20.dp))
                            Text("Synopsis", color = LumenColors.TextSecondary, style = MaterialTheme.typography.labelLarge)
                            Spacer(Modifier.height(4.dp))
                            Text(
                                d.plot,
                                color = LumenColors.TextPrimary,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                        if (!d.cast.isNullOrBlank()) {
                            Spacer(Modifier.height(16.dp))
                            Text("Casting", color = LumenColors.TextSecondary, style = MaterialTheme.typography.labelLarge)
                            Spacer(Modifier.height(4.dp))
                            Text(
                                d.cast,
                                color = LumenColors.TextPrimary,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        if (!d.director.isNullOrBlank()) {
                            Spacer(Modifier.height(16.dp))
                            Text("Realisateur", color = LumenColors.TextSecondary, style = MaterialTheme.typography.labelLarge)
                            Spacer(Modifier.height(4.dp))
                            Text(
                                d.director,
                                color = LumenColors.TextPrimary,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            }
        }
        // Placed after the when block in the same Box, so it draws above whichever branch is
        // showing, including the poster. The background is 60% opaque so the arrow stays visible
        // over bright images.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.TopStart)
                .clip(RoundedCornerShape(50))
                .background(LumenColors.BgBase.copy(alpha = 0.6f)),
        ) {
            Text("‹", color = LumenColors.TextPrimary)
        }
    }
}

/**
 * Modifier order matters here: clip comes before background, so the fill is rounded, and padding
 * comes after background, so the text sits inside the coloured pill. RoundedCornerShape(50) rounds
 * each corner by half the shorter side, which gives fully round ends.
 */
@Composable
private fun MetaPill(text: String) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(LumenColors.BgSurface)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(text, color = LumenColors.TextPrimary, style = MaterialTheme.typography.labelMedium)
    }
}
