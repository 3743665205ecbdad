/*
 * Draws a blurred placeholder decoded from the blur hash in the thumbnail metadata, and falls back
 * to the caller's content when there is no hash, when disabled, while loading, or on error. In
 * inspection mode it decodes the hash at once and draws a bitmap. Otherwise it builds a Coil
 * request whose custom fetcher turns BlurHashData into an image, sized by thumbnailSize and cached
 * in memory by hash alone. thumbnailSize packs width and height into one Long, using thumbnail
 * dimensions first, then full-resolution ones, then a square of maxWidth, and shrinks large areas.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.blurhash.BlurHash
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.size.Size
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.chat.booper.media.BlurHashData
import com.fenlavel.chat.booper.media.BlurHashFetcher.BlurHashFetcherFactory
import com.fenlavel.conversation.ui.components.message.maxWidth
import kotlin.math.roundToInt
import logging.Logger2

@Composable
fun BlurHashContent(
    thumbnailMetadata: ThumbnailMetadata?,
    modifier: Modifier,
    blurHash: String? = null,
    onStateChange: ((AsyncImagePainter.State) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.a,
    enabled: Boolean = true,
    content: @Composable (errorMessage: Throwable?) -> Unit,
) {
    val bh = thumbnailMetadata?.blurHash
    // Without metadata, a hash or enabled, the caller only sees an Empty state, reported once by a
    // Unit-keyed effect, and its content gets no error.
    if (thumbnailMetadata == null || bh == null || !enabled) {
        onStateChange?.let { LaunchedEffect(Unit) { it(AsyncImagePainter.State.Empty) } }
        content(null)
        return
    }
    // In previews the hash is decoded at once; if decodeBlurHash returns null, execution falls
    // through to the async request below.
    if (LocalInspectionMode.current) {
        val size = thumbnailMetadata.thumbnailSize
        // Unpacks thumbnailSize: the high 32 bits give the width and the low 32 bits give the
        // height.
        BlurHash.decodeBlurHash((size shr 32).toInt(), (size and 0xFFFFFFFF).toInt(), 24, bh)?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = blurHash,
                modifier = modifier,
                contentScale = contentScale,
            )
            return
        }
    }

    val request =
        ImageRequest.Builder(LocalContext.current)
            .fetcherFactory(BlurHashFetcherFactory())
            .size(
                thumbnailMetadata.thumbnailSize.let {
                    Size((it shr 32).toInt(), (it and 0xFFFFFFFF).toInt())
                },
            )
            .data(
                BlurHashData(
                    blurHash = bh,
                    cacheKey = thumbnailMetadata.originalMessageId,
                ),
            )
            .memoryCacheKey(bh)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.DISABLED)
            .build()

    SubcomposeAsyncImage(
        model = request,
        contentDescription = blurHash,
        modifier = modifier,
        onState = onStateChange,
        contentScale = contentScale,
        content = {
            when (val painterState = painter.state.collectAsState().value) {
                is AsyncImagePainter.State.Success -> {
                    SubcomposeAsyncImageContent(modifier = Modifier.fillMaxSize())
                }

                is AsyncImagePainter.State.Error -> {
                    // Keyed on Unit, the log runs once each time the Error branch enters
                    // composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        Logger2.error(
                            painterState.result.throwable,
                            "Error loading blurhash for ${thumbnailMetadata.blurHash}: $painterState\n${painterState.result}",
                        )
                    }
                    content(painterState.result.throwable)
                }
                else -> {
                    content(null)
                }
            }
        },
    )
}

/**
 * Area limit of 90,000 pixels, above which the computed size is scaled down.
 */
private val BlurHashSizeReductionThresholdPixels = 300 * 300

// Width in the high 32 bits, height in the low 32 bits.
val ThumbnailMetadata.thumbnailSize: Long
    get() {
        // Zero or negative dimensions count as absent.
        val thumbWidth = thumbnail?.width?.takeIf { it > 0 }
        val thumbHeight = thumbnail?.height?.takeIf { it > 0 }
        val fullWidth = fullRes?.width?.takeIf { it > 0 }
        val fullHeight = fullRes?.height?.takeIf { it > 0 }
        var width: Int
        var height: Int
        // Both thumbnail dimensions must be present; if either is missing, the full-resolution
        // pair is tried instead.
        if (thumbWidth != null && thumbHeight != null) {
            width = thumbWidth.toInt()
            height = thumbHeight.toInt()
        } else if (fullWidth != null && fullHeight != null) {
            width = fullWidth.toInt()
            height = fullHeight.toInt()
        } else {
            // With no usable dimensions, a square whose side is maxWidth rounded to pixels is
            // used.
            val px = maxWidth.roundToInt()
            width = px
            height = px
        }
        val pixelSize = width * height
        if (pixelSize > BlurHashSizeReductionThresholdPixels) {
            // Each side is multiplied by the area ratio; for example, 600×400 is 240,000 pixels,
            // so scale = 0.375, giving 225×150.
            val scale = BlurHashSizeReductionThresholdPixels / pixelSize.toDouble()
            width = (width * scale).roundToInt()
            height = (height * scale).roundToInt()
        }
        // The height is masked so that a negative Int cannot set bits in the width half.
        return (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFF)
    }
