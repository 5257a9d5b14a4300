package com.solbedor.player.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.solbedor.player.ui.theme.LumenColors

/**
 * Plays url full screen. Routes.player URL-encoded both arguments and Navigation has already
 * decoded their %XX escapes, so only the '+' that stands for a space is left to decode.
 */
@Composable
fun PlayerScreen(url: String, name: String, onBack: () -> Unit) {
    val context = LocalContext.current
    // '+' becomes a space in both values, for example a name "Mon+Film" is shown as "Mon Film".
    val streamUrl = remember(url) { url.replace('+', ' ') }
    val title = remember(name) { name.replace('+', ' ') }

    // One player per stream; it starts as soon as it is prepared.
    val exo = remember(streamUrl) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(streamUrl))
            prepare()
            playWhenReady = true
        }
    }
    // Releasing on dispose frees the decoder and the network connection when the screen leaves.
    DisposableEffect(exo) {
        onDispose { exo.release() }
    }

    // The black background fills any area the video does not cover.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(
            factory = { PlayerView(it).apply { player = exo } },
            modifier = Modifier.fillMaxSize(),
        )
        // Drawn after the video so the back button and title stay on top.
        Row(
            modifier = Modifier.align(Alignment.TopStart).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, content = backIcon)
            Text(title, color = LumenColors.TextPrimary, style = MaterialTheme.typography.titleLarge)
        }
    }
}
