/*
 * Draws the composer thumbnail for one attached image, video or GIF, with a compression badge and
 * a remove button. MediaAttachment gets the ImageLoader bound in Koin under the qualifier "media".
 * It works out a thumbnail width from the attachment's stored dimensions. It builds a Coil request
 * whose source moves from the original URI to the compressed one once compression finishes, and it
 * draws separate loading, success and error content. CompressionStateIndicator collects the same
 * compression flow and shows its badge through CompressionStateContent. On failure it sets the
 * isAttachmentError flag that MediaAttachment shares with its tap handler, and from then on taps
 * do nothing.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.Extras
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.size.Precision
import coil3.video.videoFrameMillis
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.CompressionState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.koin.compose.currentKoinScope
import org.koin.core.qualifier.named
import kotlin.math.roundToInt

/**
 * Overlays a compression badge centred in the caller's Box. The size parameters are plain floats
 * that are turned into dp inside. onCompressionAttachmentError runs when a Failed state is shown.
 */
@Composable
fun BoxScope.CompressionStateIndicator(
    stateFlow: StateFlow<CompressionState>,
    iconSize: Float = 24.0f,
    contentWidth: Float = 48.0f,
    contentHeight: Float = 20.0f,
    onCompressionAttachmentError: () -> Unit = {},
) {
    // Collecting here recomposes the indicator on every state change. AnimatedVisibility and the
    // content below always read the latest value.
    val compressionState = stateFlow.collectAsState()
    
    // The badge fades out while compression is in progress and fades back in for every other
    // state. Idle still counts as visible, but its content draws nothing, so only Compressed and
    // Failed show a badge.
    AnimatedVisibility(
        visible = compressionState.value !is CompressionState.Compressing,
        modifier = Modifier.align(Alignment.Center).padding(end = 5.dp),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        CompressionStateContent(
            compressionState = compressionState.value,
            iconSize = iconSize,
            contentWidth = contentWidth,
            contentHeight = contentHeight,
            onCompressionAttachmentError = onCompressionAttachmentError,
        )
    }
}

/**
 * Maps one compression state to its badge: a green check for Compressed, a red warning for Failed,
 * and nothing for Idle or Compressing. Both badges use the same half-transparent black rounded
 * box.
 */
@Composable
private fun CompressionStateContent(
    compressionState: CompressionState,
    iconSize: Float,
    contentWidth: Float,
    contentHeight: Float,
    onCompressionAttachmentError: () -> Unit,
) {

    // The when lists every CompressionState subtype shown here. Adding a subtype means giving it a
    // branch.
    when (compressionState) {
        is CompressionState.Compressed -> {
            Box(
                modifier = Modifier
                    .width(contentWidth.dp)
                    .height(contentHeight.dp)
                    .clip(RoundedCornerShape(1.dp))
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize.dp),
                    tint = Color.Green,
                )
            }
        }

        is CompressionState.Failed -> {
            // The effect is keyed on the Failed value, so the error callback runs once when that
            // state first appears, not on every recomposition. A different Failed instance runs it
            // again.
            LaunchedEffect(compressionState) {
                onCompressionAttachmentError()
            }

            Box(
                modifier = Modifier
                    .width(contentWidth.dp)
                    .height(contentHeight.dp)
                    .clip(RoundedCornerShape(1.dp))
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Default.Warning,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize.dp),
                    tint = Color.Red,
                )
            }
        }

        is CompressionState.Idle,
        is CompressionState.Compressing,
        -> Unit
    }
}

/**
 * Displays a preview of a [ComposerMedia] attachment in the message composer, showing the image, video, or GIF
 * thumbnail and (if needed) compression state.
 *
 * @param media The media data model containing the main attachment, compression state, and metadata.
 * @param onTapped Callback invoked when the attachment is tapped.
 * @param onRemoved Callback invoked when the remove (close) button is tapped.
 */
@Composable
fun MediaAttachment(
    media: ComposerMedia,
    onTapped: (ComposerMedia) -> Unit,
    onRemoved: (ComposerMedia) -> Unit,
) {
    // This is a StateFlow. It drives both the thumbnail source below and the badge overlay.
    val compressionState = media.compressionState
    val attachment = media.attachment
    // Starts false and is set to true only by the compression-failure callback passed to the
    // indicator. openMenuAction reads it at tap time. onMediaAttachErrorChange also receives it
    // when an image load fails.
    val isAttachmentError = remember { mutableStateOf(false) }
    val isImageLoaded = remember { mutableStateOf(false) }
    val mediaKoinScope = currentKoinScope()
    // The loader is looked up once for each Koin scope, not on every recomposition. The "media"
    // qualifier picks a specific ImageLoader binding.
    val imageLoader = remember(mediaKoinScope) {
        mediaKoinScope.get<ImageLoader>(named("media"))
    }

    val context = LocalContext.current
    val density = LocalDensity.current
    // These three sizes are turned into pixels for the current density. The thumbnail is 66dp
    // tall, and its width is capped at 132dp, with 40dp as the fallback when the dimensions are
    // unknown.
    val maxHeight = with(density) { 132.dp.roundToPx() }
    val height = with(density) { 40.dp.roundToPx() }
    val width = with(density) { 66.dp.roundToPx() }

    // Only states for which isFinished() is true reach the map. A Compressed state then supplies
    // its own URI, and any other finished state falls back to the original URI. Until the first
    // finished state arrives, the original URI is used.
    val thumbnailUri = compressionState
        .filter { state -> state.isFinished() }
        .map { state ->
        if (state is CompressionState.Compressed) state.uri else attachment.uri
    }.collectAsState(initial = attachment.uri).value

    // Despite its name, this value becomes the thumbnail's width in pixels. It is recomputed only
    // when attachment.height changes.
    val imageHeight = remember(attachment.height) {
        // Orientation values above 4 swap the stored width/height order; all others keep it
        // before the ratio is taken.
        val (w, h) = if (attachment.orientation > 4.toLong()) {
            attachment.height to attachment.width
        } else {
            attachment.width to attachment.height
        }
        // If either dimension is missing or zero, the 40dp fallback is used, and the division
        // below never divides by zero.
        if (w == null || h == null || w == 0.toLong() || h == 0.toLong()) {
            height
        } else {
            // Scales the width to the fixed 66dp height and caps it at 132dp. For example, at
            // density 1 a 1920×1080 frame gives 66 / 1080 × 1920 = 117.3, which rounds to 117 px.
            // A 1080×1920 frame gives 37 px. A very wide frame is clamped to 132.
            minOf((width.toFloat() / h * w.toFloat()).roundToInt(), maxHeight)
        }
    }

    val imageHeightDp = with(density) { imageHeight.toDp() }
    // The requested size is imageHeight pixels wide by 66dp of pixels tall, which matches the box
    // the image is drawn into.
    val request = ImageRequest.Builder(context)
        .size(imageHeight, width)
        .run {
            // Videos and video GIFs are decoded as a still frame. Other types go through the
            // builder unchanged.
            if (attachment.type in listOf(ContentAttachmentData.Type.VIDEO, ContentAttachmentData.Type.VIDEO_GIF)) {
                val factory = remember { VideoFrameDecoderFactory() }
                // The frame is taken at 0 ms. The request's extras also get the string "true"
                // under the key "BYPASS_IMAGE_TOO_BIG_INTERCEPTOR".
                decoderFactory(factory)
                    .videoFrameMillis(0)
                    .apply { extras[Extras.Key("BYPASS_IMAGE_TOO_BIG_INTERCEPTOR")] = "true" }
            } else {
                this
            }
        }
        .allowHardware(false)
        .precision(Precision.INEXACT)
        .data(thumbnailUri)
        .build()

    // The gate reads isAttachmentError at click time, not when the lambda is built. Because of
    // that, the lambda only needs rebuilding when onTapped or media changes.
    val openMenuAction = remember(onTapped, media) {
        {
            if (!isAttachmentError.value) {
                onTapped(media)
            }
        }
    }

    Box {
        // The top and end padding leaves room for the close button, which is aligned to the outer
        // Box's top-end corner and overlaps the thumbnail.
        Box(modifier = Modifier.padding(top = 5.dp, end = 5.dp)) {
            Box(
                modifier = Modifier
                    .height(66.dp)
                    .width(imageHeightDp),
            ) {
                // The click modifier is on the image itself, so taps in the loading, success and
                // error states all go through openMenuAction.
                SubcomposeAsyncImage(
                    model = request,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .height(66.dp)
                        .width(imageHeightDp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = openMenuAction),
                    contentScale = ContentScale.Crop,
                ) {
                    // The painter state is collected inside the subcomposition, so only this
                    // content recomposes as loading moves between states.
                    val state by painter.state.collectAsState()
                    when (val currentState = state) {
                        is AsyncImagePainter.State.Success -> {
                            // The flag is set during composition each time the Success branch
                            // runs.
                            isImageLoaded.value = true
                            SubcomposeAsyncImageContent(contentScale = ContentScale.FillHeight)
                        }

                        is AsyncImagePainter.State.Loading -> {
                            // While loading, a plain translucent white box of the final size holds
                            // the space, so the layout does not jump when the image arrives.
                            Box(
                                modifier = Modifier
                                    .height(66.dp)
                                    .width(imageHeightDp)
                                    .background(Color.White.copy(alpha = 0.2f), RectangleShape)
                                    .clip(RoundedCornerShape(10.dp)),
                            )
                        }

                        else -> {
                            // This branch also covers non-Error states such as Empty. Those get
                            // the same warning placeholder, but onMediaAttachErrorChange is called
                            // only for a real Error.
                            if (currentState is AsyncImagePainter.State.Error) {
                                // SideEffect runs after each successful composition of this
                                // branch. onMediaAttachErrorChange therefore gets the error state,
                                // the shared error flag and the media every time this content
                                // recomposes.
                                SideEffect {
                                    onMediaAttachErrorChange(isAttachmentError, currentState, media)
                                }
                            }

                            Box(
                                modifier = Modifier
                                    .height(66.dp)
                                    .width(imageHeightDp)
                                    .clip(RoundedCornerShape(10.dp)),
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // The placeholder drawable fills the whole thumbnail, and a
                                    // white warning icon is centred on top of it.
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        Image(
                                            painter = painterResource(id = R.drawable.beeper_light_gray_tint_placeholder),
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxSize(),
                                        )

                                        Icon(
                                            imageVector = Icons.Default.Warning,
                                            contentDescription = null,
                                            modifier = Modifier.align(Alignment.Center),
                                            tint = Color.White,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The indicator uses its default sizes. Its failure callback is remembered once, and the
        // only thing it does is set isAttachmentError to true.
        CompressionStateIndicator(
            stateFlow = compressionState,
            onCompressionAttachmentError = remember {
                { isAttachmentError.value = true }
            },
        )

        // The remove handler is rebuilt only when onRemoved or media changes. It passes the
        // current media to onRemoved.
        IconButton(
            onClick = remember(onRemoved, media) { { onRemoved(media) } },
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.White,
                contentColor = Color(0xFF4E4E57),
            ),
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = Color(0xFF1E1C18),
            )
        }
    }
}
