/*
 * For kind 0, acts as an AndroidView factory that returns a PreviewView at once and binds the
 * camera later on the main thread. For other kinds, it acts as an adapter that hands a String to
 * the wrapped callback.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import java.util.concurrent.Executors

class CameraPreviewLambda(
    private val callback: Function1<*, *>,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val context = p1 as Context
            val cameraExecutor = sharedCameraExecutor
            val previewView = PreviewView(context).apply {
                scaleType = PreviewView.ScaleType.FILL_CENTER
            }
            // The provider may not be ready yet, so binding is deferred to a CameraBindTask
            // listener run on the main executor. The view returned below starts out unbound.
            val future = ProcessCameraProvider.getInstance(context)
            val cb = callback
            future.addListener(
                CameraBindTask(future, context, previewView, cameraExecutor, cb, 0),
                ContextCompat.getMainExecutor(context),
            )
            previewView
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            (callback as (String) -> Unit)(p1 as String)
            Unit
        }
    }

    private companion object {
        // One camera worker thread is reused by every preview this factory builds.
        private val sharedCameraExecutor by lazy { Executors.newSingleThreadExecutor() }
    }
}
