/*
 * Turns an image path into ML Kit label texts once the labeling module is installed on the device.
 * Construction starts the module install. The install success callback and the status listener
 * move the shared state out of Loading, to Ready or to an Error carrying a message. labelImage
 * first waits on that state through ensureReady, then resolves the path to a content URI. It
 * decodes a downsampled bitmap, runs the labeler and returns the label texts, or an empty list on
 * any earlier failure.
 */
package com.fenlavel.media.image


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.app.Application
import android.graphics.BitmapFactory
import android.os.SystemClock
import com.fenlavel.util.toShareableUri
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.moduleinstall.InstallStatusListener
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import logging.Log
import com.google.android.gms.tasks.TaskExecutors

class ImageLabeler(private val context: Application) : org.koin.core.component.KoinComponent {
    internal sealed class LabelerState {
        data object Loading : LabelerState()
        data object Ready : LabelerState()
        data class Error(val message: String?) : LabelerState()
    }

    /**
     * Leaves Loading only through the install listener or the install success and failure
     * callbacks. Until then, ensureReady suspends.
     */
    internal val state = MutableStateFlow<LabelerState>(LabelerState.Loading)
    private val stateFlow = state.asStateFlow()

    // The labeler client with the default options (ML Kit resolves it through its registry)
    private val labeler = ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS)
    /**
     * The install client is kept because the listener must later be unregistered through it.
     */
    private val modelManager = ModuleInstall.getClient(context)
    private val listener = ModelDownloadListener()

    init {
        // The request adds the labeler's API, so the install targets the module that this labeler
        // needs, and the listener reports its progress.
        modelManager.installModules(
            com.google.android.gms.common.moduleinstall.ModuleInstallRequest.newBuilder().addApi(labeler).setListener(listener).build(),
        ).apply {
            // When the modules were already present, no download follows, so Ready is set here and
            // the listener is dropped at once.
            addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                if (it.areModulesAlreadyInstalled()) {
                    state.value = LabelerState.Ready
                    modelManager.unregisterListener(listener)
                }
            }
            // A failed install request ends the wait in ensureReady with an Error.
            addOnFailureListener { state.value = LabelerState.Error(it.message) }
        }
    }

    /**
     * Drives state during a download and unregisters itself after reaching state 4, 3 or 5, so
     * later updates no longer touch the state.
     */
    private inner class ModelDownloadListener : InstallStatusListener {
        override fun onInstallStatusUpdated(update: ModuleInstallStatusUpdate) {
            fun handleErrorCode(error: Int) = when (error) {
                46000 -> "UNKNOWN_MODULE"
                46001 -> "NOT_ALLOWED_MODULE"
                46002 -> "MODULE_NOT_FOUND"
                46003 -> "INSUFFICIENT_STORAGE"
                else -> CommonStatusCodes.getStatusCodeString(error)
            }

            val progress = update.progressInfo
            if (progress != null) {
                // For example, 3 MB downloaded of 12 MB gives 3 * 100 / 12 = 25; multiplying first
                // keeps integer division from rounding every partial value down to 0.
                val percent = (progress.bytesDownloaded * 100 / progress.totalBytesToDownload).toInt()
                Log.tag("ImageLabeler")
                Log.debug("Image labeler download: $percent%")
            }

            // installState 4 sets Ready, 3 or 5 sets an Error with the state and error code, and
            // any other value leaves state as it is.
            when (update.installState) {
                4 -> {
                    Log.tag("ImageLabeler")
                    Log.debug("Image labeler download completed")
                    state.value = LabelerState.Ready
                    modelManager.unregisterListener(listener)
                }

                3, 5 -> {
                    state.value = LabelerState.Error(
                        buildString {
                            append("Image labeler download failed")
                            append(", state=")
                            append(update.installState)
                            append(" error=")
                            append(handleErrorCode(update.errorCode))
                            append(" (")
                            append(update.errorCode)
                            append(")")
                        },
                    )
                    modelManager.unregisterListener(listener)
                }
            }
        }
    }

    /**
     * Suspends until state leaves Loading, then reports whether the labeler can be used; an Error
     * is logged and gives false.
     */
    suspend fun ensureReady(): Boolean {
        Log.tag("ImageLabeler")
        Log.debug("Ensuring ready")
        when (val result = stateFlow.first { it !is LabelerState.Loading }) {
            is LabelerState.Ready -> return true
            is LabelerState.Error -> {
                Log.tag("ImageLabeler")
                Log.error(result.message)
            }
            is LabelerState.Loading -> {
                Log.tag("ImageLabeler")
                Log.debug("Unreachable state")
            }
        }
        return false
    }

    suspend fun labelImage(s: String): List<String> {
        // Logs the failure and rethrows it, so the generic T is never produced; it only lets the
        // call type-check inside getOrElse.
        fun <T> Throwable.andReturn(): T {
            Log.tag("ImageLabeler")
            Log.exception(this, "Failed to label image")
            throw this
        }

        // If the module install failed, the result is no labels rather than an exception.
        if (!ensureReady()) {
            Log.tag("ImageLabeler")
            Log.warn("Could not get labels for path: $s")
            return emptyList()
        }

        val uri = context.toShareableUri(s)

        if (uri == null) {
            Log.tag("ImageLabeler")
            Log.warn("Could not get labels for path: $s -> null uri")
            return emptyList()
        }

        val bitmap = kotlin.run {
            Log.tag("ImageLabeler")
            Log.debug("Scaling bitmap for $s")
            val opts = BitmapFactory.Options()
            opts.apply {
                // With only bounds decoded, the first pass fills outWidth and outHeight and
                // allocates no pixels. The stream is opened again later because this pass reads it
                // to the end.
                inJustDecodeBounds = true
            }
            context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, opts)
            }
            // Takes the largest power of two that keeps both halved sides above 600x800. For a
            // 4000x3000 image, the halves are 2000 and 1500: the factor goes 1 to 2 (1500 > 600,
            // 2000 > 800), 2 to 4 (750 > 600, 1000 > 800), then stops at 4 (375 is not above 600),
            // decoding about 1000x750.
            val calculateInSampleSize = {
                var inSampleSize = 1
                val REQUIRED_HEIGHT = 600
                val REQUIRED_WIDTH = 800
                if (opts.outHeight > REQUIRED_HEIGHT ||
                    opts.outWidth > REQUIRED_WIDTH
                ) {
                    val halfHeight = opts.outHeight / 2
                    val halfWidth = opts.outWidth / 2
                    while (halfHeight / inSampleSize >
                        REQUIRED_HEIGHT &&
                        halfWidth / inSampleSize > REQUIRED_WIDTH
                    ) {
                        inSampleSize *= 2
                    }
                }
                inSampleSize
            }
            opts.inSampleSize = calculateInSampleSize()
            Log.tag("ImageLabeler")
            Log.debug("opts: ${opts.outWidth}x${opts.outHeight} inSampleSize ${opts.inSampleSize}")
            // The second pass decodes real pixels at the chosen sample size.
            opts.inJustDecodeBounds = false

            (
                context.contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, opts)
                }
            ).also {
                Log.tag("ImageLabeler")
                Log.debug("result: ${opts.outWidth}x${opts.outHeight}")
            }
        }

        if (bitmap == null) {
            Log.tag("ImageLabeler")
            Log.warn("Could not get bitmap for path: $s")
            return emptyList()
        } else {
            Log.tag("ImageLabeler")
            Log.debug("Getting labels for $s")
        }

        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The input image notes its creation time and size itself (elapsedRealtime, as here).
        val image = InputImage.fromBitmap(bitmap, 0)

        // A failed labeling task is logged and rethrown to the caller, unlike the earlier steps,
        // which return an empty list.
        return runCatching {
            labeler.process(image).await()
        }
            .getOrElse {
                it.andReturn()
            }
            .map {
                it.text
            }
            .also {
                Log.tag("ImageLabeler")
                Log.debug("Successfully got labels for $s. Size: ${it.size}")
            }
    }
}
