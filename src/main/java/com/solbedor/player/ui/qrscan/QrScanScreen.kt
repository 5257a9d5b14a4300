@file:Suppress("DEPRECATION") // android.hardware.Camera: the scanner uses the first camera API.

package com.solbedor.player.ui.qrscan

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.solbedor.player.domain.model.QrCredentials
import com.solbedor.player.ui.components.LumenButton
import com.solbedor.player.ui.components.LumenButtonStyle
import com.solbedor.player.ui.theme.LumenColors

/**
 * Ecran de scan : apercu camera, chaque image est decodee et son texte passe au ViewModel.
 * Un QR reconnu part vers [onScanned] ; un QR non reconnu affiche un message et le scan continue.
 */
@Composable
fun QrScanScreen(
    onScanned: (QrCredentials) -> Unit,
    onCancel: () -> Unit,
    vm: QrScanViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val state by vm.state.collectAsState()

    // Read once from the system when first composed; afterwards only the permission dialog's
    // result changes it.
    var hasPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
        )
    }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> hasPermission = granted }

    // Asked once when the screen opens; a refusal leaves the message and the cancel button.
    LaunchedEffect(Unit) {
        // Runs once per entry into the composition, not on every recomposition.
        if (!hasPermission) permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    // Keyed on the state, so one Detected value calls onScanned once; the ViewModel itself drops
    // later frames until reset().
    LaunchedEffect(state) {
        val s = state
        if (s is QrScanState.Detected) onScanned(s.credentials)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LumenColors.BgBase)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Scanner le QR code",
            color = LumenColors.TextPrimary,
            style = MaterialTheme.typography.headlineMedium,
        )

        // CameraPreview is not composed without permission, so the camera is never opened before
        // it is granted.
        if (hasPermission) {
            CameraPreview(
                onDecoded = vm::onQrDetected,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp)),
            )
            if (state is QrScanState.UnrecognizedFormat) {
                Text(text = "QR code non reconnu", color = LumenColors.ErrorRed)
            }
        } else {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "Autorisation camera requise",
                    color = LumenColors.TextSecondary,
                    textAlign = TextAlign.Center,
                )
            }
        }

        LumenButton(
            text = "Annuler",
            onClick = onCancel,
            style = LumenButtonStyle.Secondary,
        )
    }
}

/**
 * Opens the camera for as long as this composable stays on screen and shows its preview in a
 * SurfaceView. Each preview frame is decoded on the callback's thread; a found text goes to
 * [onDecoded].
 */
@Composable
private fun CameraPreview(onDecoded: (String) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The frame callback is set once per opened camera; reading onDecoded through this keeps it
    // current without reopening the camera.
    val latestOnDecoded by rememberUpdatedState(onDecoded)
    // One SurfaceView for the lifetime of this composable; as the effect key it keeps the camera
    // open across recompositions.
    val surfaceView = remember { SurfaceView(context) }

    DisposableEffect(surfaceView) {
        // A null camera leaves the preview area empty and nothing is ever decoded.
        val camera = openCamera()
        val holderCallback = object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                camera?.let { showPreview(it, holder) }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

            override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
        }

        if (camera != null) {
            camera.setPreviewCallback { data, cam ->
                decodeQr(data, cam)?.let { latestOnDecoded(it) }
            }
            // Started before any surface exists, so frames flow even when no surface is ever
            // created; the surface is attached once it appears.
            try {
                camera.startPreview()
            } catch (e: RuntimeException) {
                // The surface callback starts it again.
            }
            val holder = surfaceView.holder
            holder.addCallback(holderCallback)
            // If the surface was created before the callback was added, surfaceCreated will not
            // fire, so the preview is attached here.
            if (holder.surface?.isValid == true) showPreview(camera, holder)
        }

        onDispose {
            // Teardown order: the holder callback goes first so a late surface cannot reach the
            // camera, the frame callback is cleared before stopping, and release comes last.
            surfaceView.holder.removeCallback(holderCallback)
            if (camera != null) {
                camera.setPreviewCallback(null)
                camera.stopPreview()
                camera.release()
            }
        }
    }

    AndroidView(factory = { surfaceView }, modifier = modifier)
}

/** The first back camera, else camera 0; null when none can be opened. */
private fun openCamera(): Camera? = try {
    // Camera.open() gives null when there is no back camera, so id 0 is tried only when a camera
    // exists; a camera in use or disabled throws and yields null.
    Camera.open() ?: if (Camera.getNumberOfCameras() > 0) Camera.open(0) else null
} catch (e: RuntimeException) {
    null
}

private fun showPreview(camera: Camera, holder: SurfaceHolder) {
    try {
        camera.setPreviewDisplay(holder)
        camera.startPreview()
    } catch (e: Exception) {
        // A surface that went away or a released camera leaves the preview as it was.
    }
}

/**
 * Reads a QR code from one NV21 preview frame, whose luminance plane is its first width x height
 * bytes. Returns null when the frame holds no readable code.
 */
private fun decodeQr(data: ByteArray?, camera: Camera?): String? {
    if (data == null || camera == null) return null
    val size: Camera.Size? = try {
        // Reading parameters throws once the camera is released, for example on a frame that races
        // teardown; that frame is skipped.
        camera.parameters.previewSize
    } catch (e: RuntimeException) {
        null
    }
    if (size == null) return null
    val width = size.width
    val height = size.height
    // A 640 x 480 frame needs at least 307,200 bytes of luminance; a full NV21 buffer holds
    // 460,800 (width x height x 3/2), and shorter data is skipped.
    if (width <= 0 || height <= 0 || data.size < width * height) return null
    val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
    return try {
        // HybridBinarizer thresholds by local blocks, which copes with uneven lighting across the
        // code.
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    } catch (e: ReaderException) {
        // NotFoundException, ChecksumException and FormatException: no code in this frame.
        null
    }
}
