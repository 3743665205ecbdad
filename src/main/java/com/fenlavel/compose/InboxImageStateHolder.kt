/*
 * Loads a preview for an optional image URL in the background as soon as the holder is built, and
 * publishes it through a read-only state flow that starts as null. For file URLs it first polls up
 * to ten seconds for the file to appear, then asks Coil's ImageLoader for the image. A decoded
 * image becomes a drawable preview; otherwise a file that did appear is parsed as Lottie JSON. If
 * the URL is null or neither path succeeds, the flow holds null.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.net.Uri
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import com.airbnb.lottie.LottieCompositionFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import files.FileUtils
import java.io.File
import java.io.FileInputStream

class InboxImageStateHolder(
    val imageUrl: String?,
    val imageLoader: ImageLoader,
    val applicationContext: Context
) {
    private val stateFlow = MutableStateFlow<PreviewContent?>(null)
    val readOnlyStateFlow = stateFlow.asStateFlow()

    init {
        // Runs on the IO dispatcher because the work polls the file system and reads files.
        val scope = CoroutineScope(Dispatchers.IO)
        imageUrl?.let { url ->
            Logger.d("SenderDbg: InboxImageStateHolder init for: $url")
            scope.launch {
                // A local file may not be on disk yet, so wait for it to appear, giving up after a timeout
                val localWaitedMediaFile: File? = if (url.startsWith("file")) {
                    val mediaFile = withTimeoutOrNull(10 * 1000L) {
                        // Example: a file not yet present is checked every 500 ms, about 20 times
                        // before the 10,000 ms timeout ends the wait.
                        val file = FileUtils.fileFromUri(Uri.parse(url))

                        while (!file.exists()) {
                            delay(500)
                        }

                        file
                    }

                    // A null here means the timeout elapsed, but the image request still runs
                    // afterwards.
                    if (mediaFile == null) {
                        Logger.tag("InboxImageStateHolder")
                        Logger.w("After waiting 10 seconds, the image was not available on disk")
                    }
                    mediaFile
                } else {
                    null
                }

                // Coil gets the URL string itself; the waited file serves only as the Lottie
                // fallback below.
                val request = ImageRequest.Builder(applicationContext)
                    .data(imageUrl)
                    .build()

                val result = imageLoader.execute(request)
                stateFlow.value = when {
                    // Once Coil returns an image, the Lottie fallback is not tried, even if the
                    // drawable conversion yields null.
                    result.image != null -> result.image?.asDrawable(applicationContext.resources)?.let {
                        PreviewContent.DrawablePreview(it)
                    }
                    localWaitedMediaFile != null -> {
                        // use closes the stream even if parsing throws, and a null cache key skips
                        // Lottie's composition cache.
                        val state = FileInputStream(localWaitedMediaFile).use {
                            val composition = LottieCompositionFactory.fromJsonInputStreamSync(
                                it,
                                null,
                            ).value
                            composition
                        }
                        // A failed parse gives a null composition, which leaves the state null.
                        if (state != null) {
                            PreviewContent.LottiePreview(state)
                        } else {
                            null
                        }
                    }

                    else -> null
                }
            }
        }
    }
}
