/*
 * Draws the composer's media thumbnails. showMediaItem sizes each thumbnail to 66 dp high, with a
 * width taken from the media's aspect ratio, then loads it through Coil. Stickers are drawn
 * instead through showMediaPreview and ThumbnailContent. Once the media's transform flow emits a
 * Transformed state, its new URI replaces the original query URI. On each item,
 * showAttachmentState lays a fading overlay for the transform state, and a close button sits in
 * the top-end corner. A shared bridge flag is set when loading fails, which blocks taps until the
 * overlay's retry action clears it.
 */
@file:JvmName("ComposerMediaKt")

package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.decode.Decoder
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.size.Precision
import coil3.video.VideoFrameDecoder
import coil3.video.videoFrameMillis
import com.fenlavel.chat.booper.attachments.MediaMetadata
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.components.content.util.ThumbnailContent
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.TransformState
import com.fenlavel.media.ImageLoaderExtras
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlin.math.roundToInt

/**
 * Draws media through ThumbnailContent in a 66 dp high box of the given width, with rounded
 * corners. The default view model is looked up by the "inlineImage" qualifier and keyed by the
 * query URI. Recompositions for the same URI therefore reuse one AttachmentViewModel, and a
 * different URI gets its own.
 */
@Composable
@JvmName("showMediaPreview")
fun showMediaPreview(
    media: ComposerMedia,
    size: Dp,
    onTapped: (ComposerMedia) -> Unit,
    onRemoved: (ComposerMedia) -> Unit,
    viewModel: AttachmentViewModel = koinViewModel(
        qualifier = named("inlineImage"),
        key = media.attachmentData.queryUri.toString(),
        parameters = { parametersOf(media) },
    ),
) {
    val data = media.attachmentData
    // A Lottie mime type also starts with "video/", so video is true for it. The separate lottie
    // flag keeps it out of the second haptics term and away from the click handler.
    val lottie = data.mimeType == "video/lottie+json"
    val video = data.mimeType?.startsWith("video/") == true
    val haptics = ad_2.t(data.mimeType) || (video && !lottie)
    // mediaSize is known only when both dimensions are present. For example, 1080 by 1920 gives
    // Size(1080f, 1920f), while a missing width or height leaves it null.
    var size2: Size? = null
    val width2 = data.width
    val height2 = data.height
    if (width2 == null || height2 == null)
        size2 = null
    else
        size2 = Size(width = width2.toFloat(), height = height2.toFloat())

    // The fixed 66 dp height matches the min and max image heights given to ThumbnailContent
    // below.
    val newSize = Modifier.height(66.dp).width(size).clip(RoundedCornerShape(8.dp))

    // Lottie previews get no click handler, so tapping them never calls onTapped. A load that
    // fails hands the media to onRemoved.
    ThumbnailContent(
        maxWidth = size,
        viewModel = viewModel,
        isOutgoing = haptics,
        isVisible = true,
        isVideo = video,
        modifier = if (!lottie) newSize.clickable { onTapped(media) } else newSize,
        isLoaded = false,
        mediaSize = size2,
        thumbnailMetadata = ThumbnailMetadata(
            fullRes =
                MediaMetadata(
                    sizeBytes = data.size,
                    mimeType = data.mimeType,
                    width = data.width,
                    height = data.height
                )
        ),
        maxImageHeight = 66.dp,
        minImageHeight = 66.dp,
        minImageWidth = size,
        fixedSize = false,
        animate = false,
        onLoaded = { loaded -> if (!loaded) onRemoved(media) },
    )
}

/**
 * Centred overlay shown for every state except WorkTransform. It fades in and out as the flow
 * emits, and data is passed through to attachmentStateContent as its retry action.
 */
@Composable
fun BoxScope.showAttachmentState(
    stateFlow: StateFlow<TransformState>,
    width: Float = 24f,
    height: Float = 48f,
    size: Float = 20f,
    data: () -> Unit = {}
) {
    val state = stateFlow.collectAsState().value
    val shouldShow = state !is TransformState.WorkTransform

    // The Float defaults are turned into dp and handed over in the order height, width, retry
    // action, size. With the defaults that is 48 dp, 24 dp and 20 dp.
    AnimatedVisibility(
        modifier = Modifier.align(Alignment.Center).padding(end = 5.dp),
        visible = shouldShow,
        enter = fadeIn(),
        exit = fadeOut(),
        content = attachmentStateContent(
            state,
            height.dp,
            width.dp,
            data,
            size.dp
        )
    )

}

/**
 * Draws one removable media thumbnail for the composer row, together with its transform-state
 * overlay.
 */
@Composable
fun showMediaItem(
    media: ComposerMedia,
    onTapped: (ComposerMedia) -> Unit,
    onRemoved: (ComposerMedia) -> Unit
) {
    val item = media.attachmentData
    // The bridge flag becomes true when the image fails or a sticker preview reports failure, and
    // while it is true the thumbnail ignores taps. The overlay's retry action sets it back to
    // false.
    val bridge = remember { mutableStateOf(false) }
    val loader = koinInject<ImageLoader>(qualifier = named("media"))
    // Once a Success state has been seen, this flag stays true, so later painter states keep the
    // image shown.
    val loaded = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val density = LocalDensity.current
    val maxWidthPx = with(density) { 132.dp.roundToPx() }
    val fallbackWidthPx = with(density) { 40.dp.roundToPx() }
    val size = 66.dp
    val heightPx = with(density) { size.roundToPx() }
    // Maps every state to the transformed URI, or to null when the state is not Transformed, and
    // starts at null. The remember(media) key rebuilds the flow whenever the media changes.
    val uri = remember(media) { media.state.map { (it as? TransformState.Transformed)?.newUri } }.collectAsState(null)
    val property = item.queryUri
    val value = uri.value
    val query = if (value != null) value else property
    val type = item.type
    // Recomputed only when item.width changes. At density 2 the height is 132 px and the cap is
    // 264 px. A 1920 by 1080 image then gives 132 / 1080 * 1920 = 234.7, which rounds to 235. With
    // orientation 6 the dimensions swap, giving 132 / 1920 * 1080 = 74. Zero or missing sizes fall
    // back to 80 px.
    val previewWidthPx = remember(item.width) {
        // EXIF orientations above 4 are turned by 90 degrees, so width and height swap
        val rotated = item.exifOrientation > 4
        val width = if (rotated) item.height else item.width
        val height = if (rotated) item.width else item.height
        if (width != null && height != null && width != 0L && height != 0L) {
            (heightPx.toFloat() / height * width.toFloat()).roundToInt().coerceAtLeast(1).coerceAtMost(maxWidthPx)
        } else {
            fallbackWidthPx
        }
    }
    val previewWidth = with(density) { previewWidthPx.toDp() }
    // A sticker whose preview fails sets bridge instead of being removed. Its taps go straight to
    // onTapped, because its preview is not gated by bridge.
    val box = type == ContentAttachmentData.Type.STICKER

    Box {
        Box(Modifier.padding(start = 0.dp, top = 5.dp, end = 5.dp)) {
            Box(Modifier.height(size).width(previewWidth)) {
                if (box) {
                    showMediaPreview(
                        media = media,
                        size = previewWidth,
                        onTapped = onTapped,
                        onRemoved = { bridge.value = true }
                    )
                } else {
                    // The request is sized to the preview's pixels. allowHardware(false) asks for
                    // software bitmaps, and INEXACT precision lets Coil return an image that does
                    // not exactly match that size.
                    var builder =
                        ImageRequest.Builder(context)
                            .size(previewWidthPx, heightPx)
                            .allowHardware(false)
                            .precision(Precision.INEXACT)
                    // For videos and video GIFs, the frame at 0 ms is decoded as the thumbnail.
                    // Remembering the decoder factory keeps the same instance across
                    // recompositions.
                    if (listOf(ContentAttachmentData.Type.VIDEO, ContentAttachmentData.Type.VIDEO_GIF).contains(type)) {
                        val videoDecoder = remember {
                            Decoder.Factory { result, options, _ -> VideoFrameDecoder(result.source, options) }
                        }
                        builder = builder.decoderFactory(videoDecoder).videoFrameMillis(0L)
                        builder.extras[ImageLoaderExtras.isVideoKey] = "true"
                    }
                    // The request carries query as its data, so a newly transformed URI produces a
                    // new request.
                    val previewImagesCacheKey = builder.data(query).build()
                    SubcomposeAsyncImage(
                        model = previewImagesCacheKey,
                        contentDescription = null,
                        imageLoader = loader,
                        modifier = Modifier.height(size).width(previewWidthPx.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { if (!bridge.value) onTapped(media) },
                        contentScale = ContentScale.Crop
                    ) {
                        val painterState by painter.state.collectAsState()
                        if (painterState is AsyncImagePainter.State.Success) {
                            loaded.value = true
                        }
                        // A load error blocks taps on this item until the overlay's retry action
                        // clears bridge.
                        if (painterState is AsyncImagePainter.State.Error) {
                            bridge.value = true
                        }
                        // Until the first success, an empty box of the preview width holds the
                        // item's place in the row.
                        if (loaded.value) {
                            SubcomposeAsyncImageContent()
                        } else {
                            Box(Modifier.width(previewWidth))
                        }
                    }
                }
            }
        }
        // This overlay is drawn over the whole item rather than inside the padded thumbnail box.
        showAttachmentState(media.state, data = { bridge.value = false })
        // The 5 dp top and end padding around the thumbnail leaves room for this 24 dp button to
        // sit on its corner.
        IconButton(
            onClick = { onRemoved(media) },
            modifier = Modifier.size(24.dp).align(Alignment.TopEnd),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.White,
                contentColor = Color(0xFF4E4E57)
            )
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}
