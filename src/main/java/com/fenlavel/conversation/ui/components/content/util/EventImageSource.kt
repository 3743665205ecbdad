/*
 * The sealed set of backends an image event can render with. The data classes carry each backend's
 * payload: a parsed Lottie composition, an rlottie source string, or the loaded full-resolution
 * media state; toString gives a short label.
 */
package com.fenlavel.conversation.ui.components.content.util

import com.airbnb.lottie.LottieComposition
import com.fenlavel.conversation.model.MediaLoadState

/**
 * Rendering backend for an event image.
 */
sealed interface  EventImageSource {
    data object PainterSource : EventImageSource { override fun toString() = "Painter" }
    data class LottieSource(val composition: LottieComposition) : EventImageSource { override fun toString() = "Lottie" }
    data class RlottieSource(val source: String) : EventImageSource { override fun toString() = "Rlottie" }
    data object BlurHashFallbackSource : EventImageSource { override fun toString() = "BlurHashOfFallback" }
    data class VideoGifSource(val fullResState: MediaLoadState.Loaded) : EventImageSource { override fun toString() = "VideoGif" }
}
