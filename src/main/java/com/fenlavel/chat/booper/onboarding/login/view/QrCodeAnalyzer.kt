package com.fenlavel.chat.booper.onboarding.login.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.os.SystemClock
import androidx.camera.camera2.internal.k1_2
import androidx.camera.core.c0_2
import androidx.camera.core.d1_2
import androidx.camera.core.k0_2
import androidx.compose.animation.core.t1_2
import androidx.compose.foundation.layout.e2_2
import androidx.core.os.e_2
import barcode.BarcodeScannerOptions
import checks.Arguments
import com.google.android.gms.internal.mlkit_vision_barcode.fj_2
import com.google.android.gms.internal.mlkit_vision_barcode.oj_2
import com.google.mlkit.common.sdkinternal.h_2
import input.CameraFrame
import listeners.ListenerAdapter
import results.ScanResultMapper
import scanner.ScannerClient
import scanner.ScannerComponents
import scanner.ScannerDelegate
import scanner.ScannerModule
import tasks.MainThreadExecutors
import tasks.PendingResultImpl
import vision.BitmapUtils
import vision.VisionDetector
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Analyze the incoming camera frames to extract QR codes.
 *
 * Not every frame is processed: at most one frame per second is scanned, the others are closed right away.
 */
class QrCodeAnalyzer(
    val onQrCodeFound: e2_2,
) : c0_2.a_2 {
    /**
     * Wall-clock time in ms of the last frame sent to the scanner. Starting at 0 means the first
     * frame always passes the one-second check.
     */
    var lastAnalysisTime: Long = 0

    override fun c(imageProxy: d1_2) {
        val now = System.currentTimeMillis()
        val oneSecond = TimeUnit.SECONDS.toMillis(1)

        // A frame arriving less than 1000 ms after the last scanned one is closed at once. A
        // scanned frame is only closed by the completion listener below.
        if (now - lastAnalysisTime >= oneSecond) {
            imageProxy.d.image?.let { image ->
                val options = BarcodeScannerOptions(0)
                val components: ScannerComponents = h_2.c().a(ScannerComponents::class.java)
                val delegate = components.delegateCache.getOrCreate(options) as ScannerDelegate
                val executor = components.executorSelector.executorProvider.get() as Executor
                val scannerLibrary: fj_2 = oj_2.t(
                    if (ScannerModule.isBundled()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"
                )
                val barcodeScanner: VisionDetector = ScannerClient(options, delegate, executor, scannerLibrary)

                val rotation = imageProxy.n.c()
                val startTime = SystemClock.elapsedRealtime()
                CameraFrame.checkRotation(rotation)
                Arguments.check(
                    "Only JPEG and YUV_420_888 are supported now",
                    image.format == ImageFormat.JPEG || image.format == ImageFormat.YUV_420_888,
                )
                val planes = image.planes
                val byteCount: Int
                val mlImage: CameraFrame
                if (image.format == ImageFormat.JPEG) {
                    byteCount = image.planes[0].buffer.limit()
                    Arguments.check("Only JPEG is supported now", image.format == ImageFormat.JPEG)
                    val jpegPlanes = image.planes
                    if (jpegPlanes == null || jpegPlanes.size != 1) {
                        throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                    }
                    val buffer: ByteBuffer = jpegPlanes[0].buffer
                    // Rewind so the copy starts at position 0 even if the buffer was read before.
                    // It then takes every byte up to the limit.
                    buffer.rewind()
                    val remaining = buffer.remaining()
                    val bytes = ByteArray(remaining)
                    buffer.get(bytes)
                    val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                    val rotatedBitmap = BitmapUtils.rotate(bitmap, rotation, bitmap.width, bitmap.height)
                    mlImage = CameraFrame(rotatedBitmap)
                } else {
                    // Each plane is rewound so the frame is read from its start.
                    for (plane in planes) {
                        if (plane.buffer != null) {
                            plane.buffer.rewind()
                        }
                    }
                    val width = image.width
                    val height = image.height
                    mlImage = CameraFrame(image, width, height, rotation)
                    // Size estimate for YUV_420_888: the first plane's limit times 1.5. For
                    // example, a limit of 307200 gives 460800.
                    byteCount = image.planes[0].buffer.limit() * 3 / 2
                }
                CameraFrame.logCreation(image.format, 5, startTime, image.height, image.width, byteCount, rotation)

                val task = barcodeScanner.process(mlImage).continueWith(ScanResultMapper()) as PendingResultImpl
                val onSuccess = ListenerAdapter(t1_2(this, 4), 6)
                val mainExecutor: e_2 = MainThreadExecutors.main
                task.addOnSuccessListener(mainExecutor, onSuccess)
                task.addOnFailureListener(mainExecutor, k0_2(6))
                // The frame is closed once scanning completes.
                task.addOnCompleteListener(k1_2(imageProxy, 4))
            }
            // The one-second window restarts here whether or not the frame had an image.
            lastAnalysisTime = now
        } else {
            imageProxy.close()
        }
    }
}
