/*
 * Prepares a picked file before sending and computes a blurhash preview for images and videos.
 * transform first skips URIs in the media schemes and playlist files. It then picks a transformer
 * by MIME type: Lottie, image, video (which also takes GIFs) or audio. It returns that
 * transformer's state flow, and any skipped case gets a flow that only ever holds WontTransform.
 * generateBlurHash loads a small software bitmap through the given Coil image loader, using a
 * video frame decoder for videos, and encodes it. Both functions keep no state and need no call
 * order.
 */
package com.fenlavel.media.transformer

import android.content.Context
import android.net.Uri

import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.size.Precision
import coil3.size.Scale
import coil3.video.videoFrameMillis

import app.blurhash.BlurHash
import app.drawables.DrawableBitmaps.toBitmap
import com.fenlavel.chat.booper.util.mediaSchemes
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.media.ImageLoaderExtras
import com.fenlavel.media.audio.AudioTransformer
import com.fenlavel.media.image.ImageTransformer
import com.fenlavel.media.lottie.LottieTransformer
import com.fenlavel.media.transformer.TransformState.WontTransform as TransformWontDoMuch
import com.fenlavel.media.video.VideoTransformer as VideoTransformer2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger2
import mediatype.MediaTypes

object MediaTransformer {
    /**
     * uriFileSize reaches only the Lottie, image and video transformers, while context and
     * fileFeatures go to every transformer that is called.
     */
    suspend fun transform(
        uri: Uri,
        uriFileSize: Long,
        filename: String?,
        mimeType: String?,
        sendAsSticker: Boolean,
        fileFeatures: FileFeatures?,
        context: Context,
    ): Flow<TransformState?> {
        // Drops any query or fragment and lowercases, so "List.M3U8?x=1" becomes "list.m3u8" for
        // the extension checks; a null filename makes those checks false.
        val headRemoved = filename?.substringBefore('?')?.substringBefore('#')?.lowercase()
        // Not transforming Matrix media
        return if (uri.scheme in mediaSchemes) {
            Logger2.tag("MediaTransformer")
            Logger2.d("Not transforming Matrix media URI: $uri")
            // A state flow fixed at WontTransform; it never changes, so collectors see that single
            // value.
            MutableStateFlow(TransformWontDoMuch).asStateFlow()
        } else if (MediaTypes.isMpegUrl(mimeType)
            || headRemoved?.endsWith(".m3u") == true
            || headRemoved?.endsWith(".m3u8") == true
        ) {
            Logger2.tag("MediaTransformer")
            Logger2.d("Not transforming playlist file $uri")
            MutableStateFlow(TransformWontDoMuch).asStateFlow()
        } else {
            // Lottie stickers have their own transformer
            if (mimeType?.lowercase() == "video/lottie+json") {
                // Tested before the generic branches so this type never reaches the image or video
                // transformer; sendAsSticker is not passed here.
                LottieTransformer.transcodeAndCompressIfNeeded(
                    uri,
                    uriFileSize,
                    filename.orEmpty(),
                    mimeType,
                    fileFeatures,
                    context
                )
            } else when {
                // Handle images other than GIFs
                MediaTypes.isImage(mimeType) && mimeType?.lowercase() != "image/gif" -> {
                    // GIFs are excluded so that animated GIFs fall through to the video branch
                    // below.
                    ImageTransformer.transcodeAndCompressIfNeeded(
                        uri,
                        uriFileSize,
                        filename.orEmpty(),
                        mimeType!!,
                        sendAsSticker,
                        fileFeatures,
                        context
                    )
                }

                // Handle videos and animated GIFs
                MediaTypes.isVideo(mimeType) || mimeType?.lowercase() == "image/gif" -> {
                    // Receives GIFs because the image branch above rejects them.
                    VideoTransformer2.transcodeAndCompressIfNeeded(
                        uri,
                        uriFileSize,
                        filename.orEmpty(),
                        mimeType,
                        sendAsSticker,
                        fileFeatures,
                        context
                    )
                }

                MediaTypes.isAudio(mimeType) -> {
                    Logger2.tag("ComposerMedia")
                    Logger2.d("transcoding $mimeType to ?")
                    // Audio always uses HD compression and gets neither the file size nor
                    // sendAsSticker.
                    AudioTransformer.transcodeAndCompressIfNeeded(
                        uri,
                        filename.orEmpty(),
                        mimeType!!,
                        CompressionType.HDCompression,
                        fileFeatures,
                        context
                    )
                }

                else -> {
                    // Any other type is left as is, with the same fixed WontTransform flow.
                    Logger2.tag("MediaTransformer")
                    Logger2.d("Not compressing $uri")
                    MutableStateFlow(TransformWontDoMuch).asStateFlow()
                }
            }
        }
    }

    /**
     * Returns null for types other than image or video, for a failed load, or when encoding
     * throws; errors are logged, never rethrown, while cancellation is passed on.
     */
    suspend fun generateBlurHash(
        context: Context,
        imageLoader: ImageLoader,
        uri: Uri,
        mimeType: String?
    ): String? {
        // The try covers loading, decoding and encoding, so a failure in any step becomes null.
        return try {
            val request = when {
                MediaTypes.isImage(mimeType) -> {
                    Logger2.tag("MediaTransformer")
                    Logger2.d("Loading image into memory for blurhash generation for $uri")
                    // A software bitmap lets the encoder read pixels; size 250 with FIT and
                    // INEXACT lets Coil decode at about 250 px, which keeps memory and encoding
                    // cost low.
                    ImageRequest.Builder(context)
                        .allowHardware(false)
                        .data(uri)
                        .scale(Scale.FIT)
                        .size(250)
                        .precision(Precision.INEXACT)
                        .build()
                }
                MediaTypes.isVideo(mimeType) -> {
                    ImageRequest.Builder(context)
                        // Software bitmap, read by the blurhash encoder
                        .allowHardware(false)
                        .data(uri)
                        .scale(Scale.FIT)
                        .size(250)
                        .precision(Precision.INEXACT)
                        .decoderFactory(VideoFrameDecoderFactory())
                        .videoFrameMillis(0L)
                        .apply {
                            // Only the video request sets this extra; videoFrameMillis(0L) above
                            // requests the frame at time zero.
                            extras.set(ImageLoaderExtras.bypassImageTooBigKey, "true")
                        }
                        .build()
                }
                else -> null
            }

            // A non-success result, such as an error result, yields null here rather than an
            // exception.
            val bitmap = request?.let {
                (imageLoader.execute(it) as? SuccessResult)?.image?.asDrawable(context.resources)?.toBitmap()
            }

            // Also reached when the type is neither image nor video, because the request is then
            // null.
            if (bitmap == null) {
                Logger2.tag("MediaTransformer")
                Logger2.w("Not generating blurhash for null bitmap, $uri")
                return null
            }

            Logger2.tag("MediaTransformer")
            Logger2.d("Generating blurhash for $uri")
            // The encoded string is the function's return value.
            BlurHash.encodeBlurHash(bitmap).also {
                Logger2.tag("MediaTransformer")
                Logger2.d("Blurhash generation finished")
            }
        } catch (e: CancellationException) {
            // This catch must come before the Exception catch, since CancellationException is
            // itself an Exception and would otherwise be logged and turned into null.
            throw e
        } catch (e: Exception) {
            Logger2.tag("MediaTransformer")
            Logger2.e(e, "Failed to generate blurhash for $uri")
            null
        }
    }

}
