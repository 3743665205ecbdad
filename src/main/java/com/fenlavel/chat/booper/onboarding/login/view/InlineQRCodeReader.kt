/*
 * Shows the QR code scanning panel used during login. Without camera permission it renders a
 * title, an illustration, an explanation and a button that asks for the permission. With
 * permission it renders the title, scan instructions and a rounded live camera preview. The
 * preview is an AndroidView wrapping a CameraX PreviewView: its factory gets the process camera
 * provider and binds preview, capture and analysis use cases to the hosting activity's lifecycle.
 * Frames are analyzed on one background thread that lives as long as the composable, and each
 * decoded payload reaches onQrCodeDetected as raw bytes.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.headlineSmall
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * The permission status is read during composition, so granting the permission recomposes this
 * function straight into the camera branch. The callback is handed to the analyzer that runs on
 * the background executor, so callers should not assume it runs on the main thread.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun InlineQRCodeReader(
    permissionState: PermissionState,
    onQrCodeDetected: (data: ByteArray) -> Unit,
) {
    // Both the not-yet-requested and the denied states take this branch, so the user can retry
    // from the button below.
    if (!permissionState.status.isGranted) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.qr_code_scan_title_and),
                modifier = Modifier
                    .width(390.dp)
                    .padding(start = 32.dp, top = 42.dp, end = 32.dp),
                style = headlineSmall.copy(color = Color(0xFF7451FF)),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(86.dp))

            Image(
                painter = painterResource(id = R.drawable.illo_qr_external_cable),
                contentDescription = null,
            )

            Spacer(Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.qr_code_requires_camera_permission_and),
                modifier = Modifier
                    .width(390.dp)
                    .padding(start = 40.dp, top = 42.dp, end = 40.dp),
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.background),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            // widthIn bounds the button between 256 and 325 dp, and fillMaxWidth then takes as
            // much of that range as the parent allows. Under a 390 dp wide parent the button ends
            // at 325 dp.
            OutlinedButton(
                modifier = Modifier
                    .widthIn(256.dp, 325.dp)
                    .height(48.dp)
                    .fillMaxWidth(),
                onClick = { permissionState.launchPermissionRequest() },
            ) {
                Text(text = "Request Permission",)
            }
            Spacer(Modifier.height(12.dp))

        }
    } else {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.qr_code_scan_title_and),
                modifier = Modifier
                    .width(390.dp)
                    .padding(start = 32.dp, top = 42.dp, end = 32.dp),
                style = headlineSmall.copy(color = Color(0xFF7451FF)),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(86.dp))

            Text(
                text = stringResource(R.string.qr_code_scan_instruction_and),
                modifier = Modifier
                    .width(390.dp)
                    .padding(start = 40.dp, top = 42.dp, end = 40.dp),
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.background),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(39.dp))

            // Caps the camera view at 260 by 260 dp and clips it to 40 dp rounded corners, so the
            // feed is cropped to that shape.
            Box(
                modifier = Modifier
                    .sizeIn(maxWidth = 260.dp, maxHeight = 260.dp)
                    .clip(shape = RoundedCornerShape(40.dp))
            ) {
                // remember keeps a single executor across recompositions. Without it, each
                // recomposition would start a new thread.
                val executor = remember { Executors.newSingleThreadExecutor() }
                // Keyed on the remembered executor, so disposal runs once, when the Box leaves
                // composition, and stops the analysis thread.
                DisposableEffect(executor) {
                    onDispose { executor.shutdown() }
                }
                // The factory runs only when the view is first created. No update block is given,
                // so later recompositions do not bind the camera again.
                AndroidView(
                    factory = { context ->
                        val previewView = PreviewView(context).apply {
                            // FILL_CENTER scales the feed to cover the whole box and crops the
                            // overflow evenly from both sides.
                            scaleType = PreviewView.ScaleType.FILL_CENTER
                        }
                        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                        cameraProviderFuture.addListener({
                            // The listener runs on the main executor only after the future has
                            // completed, so get() returns without blocking.
                            val cameraProvider = cameraProviderFuture.get()

                            // Build the preview use case
                            val preview = Preview.Builder()
                                .build()
                                .also {
                                    // Routes the preview frames onto the PreviewView's surface.
                                    it.setSurfaceProvider(previewView.surfaceProvider)
                                }

                            val imageCapture = ImageCapture.Builder().build()

                            // Build the image analysis use case
                            val analysisUseCase = ImageAnalysis.Builder()
                                .build()
                                .apply {
                                    // Frames are delivered to the analyzer on the background
                                    // executor. With the builder's default backpressure strategy,
                                    // only the latest frame is kept while the analyzer is busy.
                                    setAnalyzer(
                                        executor,
                                        QrCodeAnalyzer { byteArray ->
                                            onQrCodeDetected(byteArray)
                                            Timber.tag("BARCODE").d("Read: $byteArray")
                                        })
                                }

                            // Select back camera as a default
                            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                            // The camera provider is shared across the process, so earlier
                            // bindings are cleared before these use cases are bound together. The
                            // binding follows the activity's lifecycle: the camera stops and
                            // starts with it.
                            try {
                                // Unbind use cases before rebinding
                                cameraProvider.unbindAll()

                                // Bind use cases to camera
                                cameraProvider.bindToLifecycle(
                                    context as ComponentActivity,
                                    cameraSelector,
                                    preview,
                                    imageCapture,
                                    analysisUseCase
                                )

                            } catch (e: Exception) {
                                // A failed binding is only logged, so the box stays without a
                                // camera feed.
                                Log.d("BARCODE", "Use case binding failed", e)
                            }

                        }, ContextCompat.getMainExecutor(context))
                        previewView
                    },
                )
            }
            Spacer(Modifier.height(12.dp))

        }
    }
}
