/*
 * Decodes Lottie JSON animations for the image loader. The factory claims a source only when its
 * MIME type is missing or is the Lottie JSON type. The decoder reads the file once to build a
 * composition and returns null when none results. Otherwise it wraps the composition in a
 * LottieDrawable for display.
 */
package com.fenlavel.media.image


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.k_2
import com.airbnb.lottie.lowered.*
import logging.Log
import streams.toSource

class LottieDecoder(
    private val source: ImageSource,
    private val options: Options,
) : Decoder {
    override suspend fun decode(): DecodeResult? {
        val okioPath = source.file()
        Log.tag("LottieCoil")
        Log.info("Attempt loading $okioPath")
        val path = okioPath.toFile()

        // The stream is closed after k_2.e returns; field a of its result is the composition used
        // below, and field b is logged when a is null.
        val composition = path.inputStream().use {
            k_2.e(it.toSource(), okioPath.toString())
        }

        val lottieComposition = composition.a
        val size = okioPath.toFile().length()
        // Returning null rather than throwing reports that this source could not be decoded as
        // Lottie.
        return if (lottieComposition == null) {
            Log.tag("LottieCoil")
            Log.debug("Failed loading $okioPath as json lottie (size $size), ${composition.b}")
            null
        } else {
            val drawable = LottieDrawable().apply {
                k(lottieComposition)
            }
            Log.tag("LottieCoil")
            Log.info("Success loading $okioPath as json lottie (size $size, source bounds ${drawable.c.k})")
            DecodeResult(drawable.asImage(false), isSampled = false)
        }
    }

    class Factory : Decoder.Factory {
        override fun create(
            result: SourceFetchResult,
            options: Options,
            imageLoader: ImageLoader,
        ) = if (result.mimeType == null || result.mimeType == "video/lottie+json") {
            LottieDecoder(result.source, options)
        } else {
            null
        }
    }
}
