// The start command (see README): Robolectric is the app's host here, so this runs LumenApp and
// MainActivity from the manifest with the stub Xtream server listening, and saves a screenshot of
// the first screen.
package com.solbedor.player.stubs

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.solbedor.player.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        FakeAndroidKeyStore.install()
        val server = XtreamStubServer().start()
        println("Stub Xtream server at ${server.baseUrl} (user camille, password soleil2030)")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Scanner mon QR code").fetchSemanticsNodes().isNotEmpty() }
            compose.waitForIdle()
            var shot: Bitmap? = null
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                PixelCopy.request(activity.window, bitmap, { if (it == PixelCopy.SUCCESS) shot = bitmap }, Handler(Looper.getMainLooper()))
            }
            compose.waitUntil(10_000) { shot != null }
            val file = File("target/screenshots/start.png").absoluteFile
            file.parentFile.mkdirs()
            file.outputStream().use { shot!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot of the first screen: $file")
        }
        server.stop()
    }
}
