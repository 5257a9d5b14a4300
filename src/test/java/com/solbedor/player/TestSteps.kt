package com.solbedor.player

import androidx.compose.ui.test.onAllNodesWithText
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Waits until the stub server has received a request for [path], advancing the main looper's
 * clock meanwhile, which ExoPlayer's timers need under Robolectric.
 */
fun AppTest.awaitStreamRequest(path: String) = compose.waitUntil("request for $path", 10_000) {
    ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    path in AppTest.server.requests
}

/** Waits until no node shows [text], e.g. once the screen that showed it has left. */
fun AppTest.assertGone(text: String) =
    compose.waitUntil("$text gone", 10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
