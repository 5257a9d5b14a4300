@file:Suppress("DEPRECATION") // android.hardware.Camera, as the scanner uses it.

package com.solbedor.player

import android.Manifest
import android.app.Application
import android.hardware.Camera
import androidx.test.espresso.Espresso
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.Shadows.shadowOf

/** ShadowCamera that remembers the camera the app listens to, to hand it preview frames. */
@Implements(Camera::class)
class RecordingShadowCamera : ShadowCamera() {
    /**
     * Read from the camera parameters, so frames match whatever size the scanner configured.
     */
    val previewSize: Camera.Size get() = parameters.previewSize

    @Implementation
    override fun setPreviewCallback(cb: Camera.PreviewCallback?) {
        super.setPreviewCallback(cb)
        // Only a non-null callback is recorded, so clearing the callback keeps the last camera
        // listened to.
        if (cb != null) listened = this
    }

    companion object {
        /**
         * Static across tests, so scannedCodeOpensConfirmation resets it before launching.
         */
        var listened: RecordingShadowCamera? = null
    }
}

@Config(shadows = [RecordingShadowCamera::class])
class QrScanTest : AppTest() {
    /** Hands the camera an NV21 preview frame of its preview size whose luminance plane shows [text] as a QR code. */
    private fun show(text: String) {
        val camera = RecordingShadowCamera.listened!!
        val size = camera.previewSize
        val (w, h) = size.width to size.height
        // A square matrix whose side is the frame height, drawn from the frame's top-left corner.
        val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h, h)
        // NV21 is w*h luminance bytes followed by w*h/2 chroma bytes, so a 640x480 frame takes
        // 460800 bytes. As signed bytes, -1 is 0xFF (white) and -128 is 0x80 (no colour).
        val frame = ByteArray(w * h * 3 / 2) { if (it < w * h) -1 else -128 } // white, neutral chroma
        // Dark modules set luminance to 0, and each row starts w bytes after the previous one.
        for (y in 0 until h) for (x in 0 until h) if (qr[x, y]) frame[y * w + x] = 0
        camera.invokePreviewCallback(frame)
    }

    @Test
    fun scannedCodeOpensConfirmation() {
        RecordingShadowCamera.listened = null
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        launch()
        click("Scanner mon QR code")
        compose.waitUntil(10_000) { RecordingShadowCamera.listened != null }

        // Text that is not an account gives an error, and the scanner keeps listening for the next
        // frame.
        show("hello")
        assertShown("QR code non reconnu")
        show("${server.baseUrl}/get.php?username=$USER&password=$PASSWORD")
        assertShown("Confirmation du compte")
        assertShown(USER)

        // The scanner left the back stack: back returns to onboarding.
        Espresso.pressBack()
        assertShown("Saisir manuellement")
    }
}
