/*
 * Runs one of two jobs chosen by kind, with its inputs passed as untyped constructor fields that
 * run() casts back. For kind 0, CameraPreviewLambda queues it on the camera-provider future. Once
 * the provider is ready, it binds a preview into the given PreviewView, an image capture and a QR
 * analyzer to the activity's lifecycle. Any other kind snapshots a view hierarchy for Sentry,
 * stores it in the AtomicReference and releases the latch for whoever waits on it.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import android.content.Context
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.common.util.concurrent.ListenableFuture
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import io.sentry.internal.viewhierarchy.ViewHierarchyExporter
import io.sentry.protocol.ViewHierarchy
import io.sentry.protocol.ViewHierarchyNode
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * What each field holds depends on kind. The casts in run() sit outside any try, so a field of the
 * wrong type for its kind throws ClassCastException out of run().
 */
class CameraBindTask(
    private val holder: Any?,
    private val context: Any?,
    private val view: Any?,
    private val executor: Any?,
    private val callback: Any,
    private val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Bind the preview, capture and QR-code analysis use cases to the host activity.
            0 -> {
                // This runs as the future's listener, so get() returns at once. If the future
                // failed, get() throws here, before the try below.
                val cameraProvider = (holder as ListenableFuture<*>).get() as ProcessCameraProvider
                val previewView = view as PreviewView
                val cameraExecutor = executor as ExecutorService
                val cb = callback as (ByteArray) -> Unit
                val preview = Preview.Builder()
                    .build()
                    .apply { setSurfaceProvider(previewView.surfaceProvider) }
                val imageCapture = ImageCapture.Builder()
                    .build()
                val imageAnalyzer = ImageAnalysis.Builder()
                    .build()
                    .apply {
                        // Frames are analysed on cameraExecutor, off the main thread. Each
                        // ByteArray the analyzer passes to the wrapper is forwarded to cb.
                        setAnalyzer(
                            cameraExecutor,
                            QrCodeAnalyzer(object : Function1<ByteArray, Unit> {
                                override fun invoke(value: ByteArray) { cb(value) }
                            }),
                        )
                    }
                try {
                    // Clearing earlier bindings first keeps a second run from adding use cases on
                    // top of those already bound to the provider.
                    cameraProvider.unbindAll()
                    // The activity cast is evaluated inside the try, so a context that is not a
                    // ComponentActivity is logged like any other bind failure instead of crashing.
                    cameraProvider.bindToLifecycle(
                        (context as Context) as ComponentActivity,
                        CameraSelector.DEFAULT_BACK_CAMERA,
                        preview,
                        imageCapture,
                        imageAnalyzer,
                    )
                } catch (e: Exception) {
                    Log.d("BARCODE", "Use case binding failed", e)
                }
            }
            // Sentry view-hierarchy capture: build the hierarchy from the root view and release the latch.
            else -> {
                val atomicContext = holder as AtomicReference<ViewHierarchy>
                val rootView = context as View
                val mask = view as List<ViewHierarchyExporter>
                val latch = executor as CountDownLatch
                val logger = callback as ILogger
                try {
                    // Only the single root view becomes a window entry (the library's public snapshot).
                    val contextData = ViewHierarchyEventProcessor.snapshotViewHierarchy(rootView, mask)
                    atomicContext.set(contextData)
                    // countDown comes after set, so a thread released by the latch reads the
                    // stored hierarchy. If snapshotting throws, the latch is not counted down
                    // here.
                    latch.countDown()
                } catch (e: Throwable) {
                    logger.log(SentryLevel.ERROR, "Failed to process view hierarchy.", e)
                }
            }
        }
    }
}
