/*
 * Throttles camera frames, turns each accepted frame into an ML Kit InputImage and passes the raw
 * bytes of every barcode found to onQrCodeFound. lastAnalysisTime is the only state kept between
 * calls, and it is set whenever a frame passes the time check, even one with no image. Accepted
 * frames stay open until the scan task completes, when the frame and its own scanner are closed;
 * rejected frames are closed at once.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Analyze the incoming camera frames to extract QR codes.
 *
 * Not every frame is processed: at most one frame per second is scanned, the others are closed right away.
 */
class QrCodeAnalyzer(
    val onQrCodeFound: (ByteArray) -> Unit,
) : ImageAnalysis.Analyzer {
    /**
     * Starting at 0, the first frame always passes. Example: accepted at 1000 ms, a frame at 1500
     * ms is closed unscanned (500 < 1000), and one at 2000 ms is scanned.
     */
    var lastAnalysisTime: Long = 0

    override fun analyze(imageProxy: ImageProxy) {
        val now = System.currentTimeMillis()
        val oneSecond = TimeUnit.SECONDS.toMillis(1)

        if (now - lastAnalysisTime >= oneSecond) {
            imageProxy.image?.let { image ->
                val options = BarcodeScannerOptions.Builder().build()
                val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(options)

                val rotation = imageProxy.imageInfo.rotationDegrees
                require(rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270) { "Invalid rotation. Only 0, 90, 180, 270 are supported currently." }
                require(image.format == ImageFormat.JPEG || image.format == ImageFormat.YUV_420_888) { "Only JPEG and YUV_420_888 are supported now" }
                val planes = image.planes
                val mlImage: InputImage
                // JPEG pixels are rotated into a new bitmap and passed with rotation 0; YUV frames
                // keep their pixels and pass the rotation to ML Kit instead.
                if (image.format == ImageFormat.JPEG) {
                    val jpegPlanes = image.planes
                    if (jpegPlanes == null || jpegPlanes.size != 1) {
                        throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                    }
                    val buffer: ByteBuffer = jpegPlanes[0].buffer
                    // Rewinding makes remaining() count the whole buffer from position 0, wherever
                    // earlier reads left it.
                    buffer.rewind()
                    val remaining = buffer.remaining()
                    val bytes = ByteArray(remaining)
                    buffer.get(bytes)
                    val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                    val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
                    mlImage = InputImage.fromBitmap(rotatedBitmap, 0)
                } else {
                    for (plane in planes) {
                        if (plane.buffer != null) {
                            plane.buffer.rewind()
                        }
                    }
                    mlImage = InputImage.fromMediaImage(image, rotation)
                }

                val task = barcodeScanner.process(mlImage)
                // Each barcode found hands its raw bytes to the caller.
                val onSuccess = { barcodes: List<com.google.mlkit.vision.barcode.common.Barcode> -> barcodes.forEach { barcode -> barcode.rawBytes?.let(onQrCodeFound) } }
                // Both listeners run on the main thread, so onQrCodeFound is called there; a
                // failure is only logged and never reaches the callback.
                val mainExecutor: Executor = TaskExecutors.MAIN_THREAD
                task.addOnSuccessListener(mainExecutor, onSuccess)
                task.addOnFailureListener(mainExecutor) { e -> Log.d("BARCODE", "Barcode scanning failed", e) }
                // The frame is closed once scanning completes.
                task.addOnCompleteListener {
                    imageProxy.close()
                    barcodeScanner.close()
                }
            } ?: imageProxy.close()
            lastAnalysisTime = now
        } else {
            imageProxy.close()
        }
    }
}
