package com.solbedor.player

import androidx.compose.ui.test.onAllNodesWithText
import com.solbedor.player.data.api.NetworkModule
import com.solbedor.player.data.api.XtreamApi
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Waits until the stub server has received a request for [path], advancing the main looper's
 * clock meanwhile, which ExoPlayer's timers need under Robolectric.
 */
fun AppTest.awaitStreamRequest(path: String) = compose.waitUntil("request for $path", 10_000) {
    // Each poll advances the main looper by 10 ms, so timers posted there fire while the test
    // waits.
    ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    // The path must match a recorded request exactly.
    path in AppTest.server.requests
}

/** Waits until no node shows [text], e.g. once the screen that showed it has left. */
fun AppTest.assertGone(text: String) =
    compose.waitUntil("$text gone", 10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

/**
 * The app's API as NetworkModule builds it, with each call for one of [categoryIds] held at the
 * network until [release] lets it through.
 */
class HeldCategoryCalls(vararg categoryIds: String) {
    /**
     * Both latches are counted on the OkHttp thread inside the interceptor: "sent" when the call
     * arrives, and "released" awaited there before it proceeds.
     */
    private val sent = categoryIds.associateWith { CountDownLatch(1) }
    private val released = categoryIds.associateWith { CountDownLatch(1) }
    val api: XtreamApi = NetworkModule.provideXtreamApi(NetworkModule.provideRetrofit(
        NetworkModule.provideOkHttpClient().newBuilder().addInterceptor { chain ->
            chain.request().url.queryParameter("category_id")?.let { sent[it]?.countDown(); released[it]?.await() }
            chain.proceed(chain.request())
        }.build(),
        NetworkModule.provideMoshi(),
    ))

    fun release(categoryId: String) = released.getValue(categoryId).countDown()

    /**
     * True once the interceptor has seen a call for this category.
     */
    fun wasSent(categoryId: String) = sent.getValue(categoryId).count == 0L
}

/** Runs the main looper, where the view models' coroutines resume, until [done] holds. */
fun AppTest.idleMainUntil(done: () -> Boolean) = compose.waitUntil("main looper idle", 10_000) {
    // Runs everything queued on the main looper now, then checks the condition.
    ShadowLooper.idleMainLooper()
    done()
}
