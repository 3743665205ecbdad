/*
 * Models each outcome of loading an event's media as one case, and each case fixes its placeholder
 * image source when it is constructed. Cases that show real media pass their loaded data into the
 * placeholder. Pending, prevented and failed cases all fall back to the blur-hash source. Callers
 * sort cases with `is` against the two marker interfaces.
 */
package com.fenlavel.conversation.ui.components.content.util

import coil3.compose.AsyncImagePainter
import com.airbnb.lottie.LottieComposition
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.components.content.util.EventImageSource.BlurHashFallbackSource
import com.fenlavel.conversation.ui.components.content.util.EventImageSource.LottieSource
import com.fenlavel.conversation.ui.components.content.util.EventImageSource.PainterSource
import com.fenlavel.conversation.ui.components.content.util.EventImageSource.RlottieSource
import com.fenlavel.conversation.ui.components.content.util.EventImageSource.VideoGifSource

sealed class MediaState(val placeholder: EventImageSource) {

    /**
     * Marks a finished outcome. Success, VideoGif, Lottie, Rlottie and Pending do not implement
     * it.
     */
    sealed interface ResultState
    /**
     * Every ErrorState is also a ResultState, so a ResultState check matches errors as well.
     */
    sealed interface ErrorState : ResultState

    data class Success(
        val painterResult: AsyncImagePainter.State.Success
    ) : MediaState(PainterSource)

    data class VideoGif(
        val fullResState: MediaLoadState.Loaded,
    ) : MediaState(VideoGifSource(fullResState))

    data class Lottie(
        val composition: LottieComposition
    ) : MediaState(LottieSource(composition))

    data class Rlottie(
        val path: String
    ) : MediaState(RlottieSource(path))

    data object Pending : MediaState(BlurHashFallbackSource)

    data class ModelError(
        val media: MediaLoadState.Error
    ) : MediaState(BlurHashFallbackSource), ErrorState

    /**
     * This is a result but not an error, so an ErrorState check does not match it.
     */
    data class DownloadPrevented(
        val isClearedLocalMedia: Boolean,
    ) : MediaState(BlurHashFallbackSource), ResultState

    /**
     * Holds the same fields as PainterError. The only difference is that it is a ResultState
     * without being an ErrorState.
     */
    data class HiddenPainterError(
        val painterResult: AsyncImagePainter.State.Error,
        val media: MediaLoadState,
    ) : MediaState(BlurHashFallbackSource), ResultState

    data class PainterError(
        val painterResult: AsyncImagePainter.State.Error,
        val media: MediaLoadState,
    ) : MediaState(BlurHashFallbackSource), ErrorState

    data object LottieError : MediaState(BlurHashFallbackSource), ErrorState
}
