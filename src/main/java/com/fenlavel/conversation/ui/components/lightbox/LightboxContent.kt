/*
 * Shows one lightbox entry. Depending on load state it draws a progress spinner, an error text, a
 * still image decoded through Coil, or inline video playback with a thumbnail over it.
 * LightboxContent collects two load states from the attachment view model: the one it reads
 * thumbnail paths from, and the download state. From them it derives file paths and picks a
 * branch. LightboxImageContent builds the Coil request and reports success or failure into an
 * error state owned by the caller, which LightboxContent reads back on later recompositions to
 * choose its branch. LightboxReactions fades reactions in only while the media is at rest, and
 * DownloadProgress draws the spinner used by both of the other paths.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.viewinterop.AndroidView
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Scale
import coil3.video.videoFrameMillis
import com.fenlavel.android.R
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.model.applyAttachment
import com.fenlavel.conversation.model.isThumbnail
import com.fenlavel.conversation.ui.OnResumePauseEffect
import com.fenlavel.conversation.ui.components.content.util.DebugOverlay
import com.fenlavel.conversation.ui.components.message.ReactionOverlays
import com.fenlavel.conversation.ui.components.message.VideoIndicationPadding
import com.fenlavel.conversation.ui.components.message.VideoIndicationSize
import com.fenlavel.media.MediaRequestExtras
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The many MutableState parameters belong to the caller and are shared with the video and image
 * children, which write playback and render-error values back into them. The default scale is 1
 * when isFullscreen is true and 3 otherwise, and LightboxImageContent uses it to size the decode.
 */
@Composable
fun BoxScope.LightboxContent(
    lightbox: LightboxMessage,
    transformState: TransformState,
    attachmentViewModel: AttachmentViewModel,
    maxScale: Float,
    controlsVisible: MutableState<Boolean>,
    isVideoReady: MutableState<Boolean>,
    playVideo: MutableState<Boolean>,
    playbackPositionMs: MutableState<Long>,
    playbackDurationMs: MutableState<Long>,
    playbackSeekTo: MutableState<Long?>,
    playbackError: MutableState<PlaybackException?>,
    fullResRenderError: MutableState<String?>,
    thumbnailRenderError: MutableState<String?>,
    onLoaded: () -> Unit,
    isFullscreen: Boolean,
    requestAudioFocus: () -> Unit,
    abandonAudioFocus: () -> Unit,
    scale: Float = if (isFullscreen) 1f else 3f,
    loader: ImageLoader,
    content: @Composable (Boolean) -> Unit,
) {
    val message = lightbox.message
    val expandProgress = transformState.expandProgress
    val media = lightbox.mediaInfo
    // Without media info, the load is started once for this composition and nothing is drawn at
    // all. The debug overlay at the end is skipped too.
    if (media == null) {
        LaunchedEffect(Unit) { lightbox.loadMediaInfo() }
        return
    }
    val isVideo = media.isVideo
    LaunchedEffect(loader) { Timber.tag("Lightbox").v("Image loader: %s", loader) }
    // Wrapping the collection in key(lightbox) drops the remembered collector when the lightbox
    // entry changes, so a new entry never shows the previous entry's state.
    val loadingStateFlow = key(lightbox) { attachmentViewModel.getLoadingStateFlow().collectAsState().value }
    val downloadProgressFlow = key(lightbox) { attachmentViewModel.getDownloadProgressFlow().collectAsState().value }
    // Full-resolution loading is started only when isFullscreen is false. The thumbnail load below
    // runs in both modes and receives the flag. Both effects are keyed on the view model, so each
    // runs once per view model.
    if (!isFullscreen) {
        LaunchedEffect(attachmentViewModel) { attachmentViewModel.loadFullResolution() }
    }
    LaunchedEffect(attachmentViewModel) { attachmentViewModel.loadThumbnail(isFullscreen) }

    val isLoaded = downloadProgressFlow is MediaLoadState.Loaded
    val errorMessage = (downloadProgressFlow as? MediaLoadState.Error)?.message
    // Loading passes its own progress through, Loaded maps to 100.0, and any other state gives
    // null.
    val progress = when (downloadProgressFlow) {
        is MediaLoadState.Loading -> downloadProgressFlow.progress
        is MediaLoadState.Loaded -> 100.0
        else -> null
    }
    // A Loaded download yields its local path only while isComplete is false. For example, Loaded
    // with isComplete = true gives "", and any non-Loaded state also gives "".
    val videoUrl = if (downloadProgressFlow is MediaLoadState.Loaded) {
        downloadProgressFlow.localPath.takeUnless { downloadProgressFlow.isComplete }.orEmpty()
    } else ""
    val thumbnailPath = if (loadingStateFlow is MediaLoadState.Loaded) loadingStateFlow.localPath else ""
    // These two paths are used only for the "any path present" check below and for logging.
    val imageUrl = listOf(videoUrl, thumbnailPath)
    val cornerRadius = lerpByProgress(expandProgress, lightbox.cornerRadius, 0.dp)

    // The media is drawn only with no download error, a Loaded download and at least one non-empty
    // path. A full-resolution render error blocks images but is ignored for video.
    if (errorMessage == null && (fullResRenderError.value == null || isVideo) && isLoaded &&
        imageUrl.any { it.isNotEmpty() }
    ) {
        // Inline playback is used only for video, with isFullscreen false, once the expansion has
        // reached 1.
        if (isVideo && !isFullscreen && expandProgress >= 1f) {
            // While the separate video download is still Loading, a progress spinner and caption
            // take the place of the player.
            val videoState = attachmentViewModel.getVideoDownloadStateFlow().collectAsState().value
            val isDownloading = videoState is MediaLoadState.Loading
            if (videoState is MediaLoadState.Loading) {
                Column(Modifier.fillMaxWidth()) {
                    Box(Modifier.fillMaxWidth()) {
                        DownloadProgress(videoState.progress)
                    }
                    Text(
                        stringResource(R.string.downloading_video),
                        Modifier.fillMaxWidth().padding(16.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            } else if (videoUrl.isNotEmpty()) {
                LightboxVideoContent(
                    lightbox, transformState, videoUrl, cornerRadius, onLoaded,
                    isVideoReady, playVideo, playbackPositionMs, playbackDurationMs,
                    playbackSeekTo, playbackError, controlsVisible,
                    !isVideoReady.value, maxScale, requestAudioFocus, abandonAudioFocus,
                ) { content(false) }
            }
            // The thumbnail is drawn while the video is not yet ready and not downloading, so it
            // covers the player until isVideoReady turns true. An unknown thumbnail flag counts as
            // a thumbnail. Its own remembered error state keeps its failures away from the shared
            // error states.
            if (!isVideoReady.value && !isDownloading) {
                val isThumbnail = loadingStateFlow.isThumbnail() ?: true
                val renderError = remember { mutableStateOf<String?>(null) }
                LightboxImageContent(
                    lightbox, media, loadingStateFlow as? MediaLoadState.Loaded, scale, loader, cornerRadius,
                    onLoaded, renderError, "video thumbnail (${message.eventId})",
                    attachmentViewModel.getSliderIndexFlow().collectAsState().value, isThumbnail,
                ) { content(false) }
            }
        } else {
            // Outside inline playback, video entries take their still from the thumbnail-path
            // state, while images use the download state.
            val state = if (isVideo) loadingStateFlow else downloadProgressFlow
            val isThumbnail = if (isVideo) {
                if (state.isThumbnail() == true) {
                    // A thumbnail that already points at the video file is shown as the full item
                    val mapped = !(state is MediaLoadState.Loaded && videoUrl.isNotEmpty() && state.localPath == videoUrl)
                    // For example, a Loaded state with localPath "/v.mp4" while videoUrl is
                    // "/v.mp4" maps to false. LightboxImageContent then decodes a frame of that
                    // video file instead of treating the path as an image.
                    if (mapped != state.isThumbnail()) {
                        Timber.tag("Lightbox")
                            .d("Map thumbnail state of " + message.eventId + " to " + state.isThumbnail() + " for " + state)
                    }
                    mapped
                } else {
                    false
                }
            } else {
                state.isThumbnail() ?: false
            }
            // The label only appears in log lines. Its side comes from the sign of the horizontal
            // offset, so an offset of exactly 0 logs "???".
            val label = if (isFullscreen) {
                val side = when {
                    transformState.offset.x < 0f -> "left"
                    transformState.offset.x > 0f -> "right"
                    else -> "???"
                }
                if (isVideo) side + " video preview" else side + " image preview"
            } else {
                if (isVideo) "video preview" else "image"
            }
            // Thumbnail failures go to a separate state, so they never trip the full-resolution
            // error check at the top of this branch.
            LightboxImageContent(
                lightbox, media, state as? MediaLoadState.Loaded, scale, loader, cornerRadius, onLoaded,
                if (isThumbnail) thumbnailRenderError else fullResRenderError,
                label + " (" + message.eventId + ")",
                attachmentViewModel.getSliderIndexFlow().collectAsState().value, isThumbnail,
            ) { content(isFullscreen) }
        }
    } else {
        val renderError = fullResRenderError.value
        // Keyed on the error, render error and loaded flag, so the log line is written once per
        // change rather than on every recomposition.
        LaunchedEffect(errorMessage, renderError, isLoaded) {
            Timber.tag("Lightbox").d(
                "Not rendering ${message.eventId} (video=${media.isVideo}, preview=$isFullscreen): " +
                    "error=$errorMessage, renderError=${fullResRenderError.value}, loaded=$isLoaded, " +
                    "paths=$imageUrl, state=$downloadProgressFlow",
            )
        }
        Box(Modifier.align(Alignment.Center), contentAlignment = Alignment.Center) {
            val indicatorSize = lerpByProgress(expandProgress, VideoIndicationSize, IndicatorSize)
            val indicatorPadding = lerpByProgress(expandProgress, VideoIndicationPadding, IndicatorPadding)
            // With no error the spinner is shown. onLoaded fires once per view model, and only if
            // neither state was Loading when the effect started.
            if (errorMessage == null && fullResRenderError.value == null) {
                LaunchedEffect(attachmentViewModel) {
                    if (downloadProgressFlow !is MediaLoadState.Loading && loadingStateFlow !is MediaLoadState.Loading) {
                        onLoaded()
                    }
                }
                DownloadProgress(progress, indicatorSize, indicatorPadding)
            } else {
                // The text shown is the download error message first, then the render error, then
                // a generic string that depends on whether the media is video.
                val text = errorMessage ?: fullResRenderError.value ?: stringResource(
                    if (isVideo) R.string.fallback_failed_to_render_video else R.string.fallback_failed_to_render_image,
                )
                Text(
                    text,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
    // In video preview mode the overlay shows the thumbnail-path state, and otherwise the download
    // state, matching what the main branch draws in most cases.
    DebugOverlay(if (isVideo && isFullscreen) loadingStateFlow else downloadProgressFlow)
}

/**
 * Decodes one file through Coil into a full-width image clipped to rounded corners, then draws
 * content on top in the same centered Box. A Coil success clears errorState and calls onLoaded,
 * and a Coil error stores its message there.
 */
@Composable
fun BoxScope.LightboxImageContent(
    lightbox: LightboxMessage,
    media: FullScreenMediaInfo,
    item: MediaLoadState.Loaded?,
    scale: Float,
    loader: ImageLoader,
    cornerRadius: Dp,
    onLoaded: () -> Unit,
    errorState: MutableState<String?>,
    label: String,
    sliderIndex: Int,
    isThumbnail: Boolean,
    content: @Composable () -> Unit,
) {
    val file = item?.localPath
    // A missing or empty path logs a warning once per lightbox and draws nothing, not even
    // content.
    if (file.isNullOrEmpty()) {
        LaunchedEffect(lightbox) { Timber.tag("Lightbox").w("No file for %s", label) }
        return
    }

    val context = LocalContext.current
    Box(Modifier.align(Alignment.Center)) {
        val density = LocalDensity.current
        val screenWidthPx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
        val screenHeightPx = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
        // Decode at most the screen size times the scale, capped by the media's own size when known
        val width = min((screenWidthPx * scale).roundToInt(), media.width?.takeIf { it > 0 } ?: Int.MAX_VALUE)
        val height = min((screenHeightPx * scale).roundToInt(), media.height?.takeIf { it > 0 } ?: Int.MAX_VALUE)
        LaunchedEffect(width, height) {
            Timber.tag("Lightbox").d(
                "Loading $label from $file at ${width}x$height (screen ${screenWidthPx}x$screenHeightPx, " +
                    "media ${media.width}x${media.height})",
            )
        }
        // The counter is seeded from sliderIndex only on first composition and is not changed
        // here. Its current value is handed to applyAttachment.
        val retryCounter = remember { mutableIntStateOf(sliderIndex) }
        // A new sliderIndex rebuilds the request and the whole image subtree, which restarts the
        // load.
        key(sliderIndex) {
            var builder = ImageRequest.Builder(context)
                .data(file)
                .size(width, height)
                .scale(Scale.FIT)
                .crossfade(false)
                .applyAttachment(item, sliderIndex, retryCounter.intValue) { event: Any?, detail: Any? ->
                    Timber.tag("Lightbox").d("%s (%s): %s %s", label, file, event, detail)
                }
            // A full-resolution video is decoded with a video frame decoder, starting at the frame
            // at 0 ms. Thumbnails skip this and decode normally.
            if (media.isVideo && !isThumbnail) {
                val decoderFactory = remember { VideoFrameDecoderFactory() }
                builder = builder.decoderFactory(decoderFactory).videoFrameMillis(0L)
            }
            // Both extras are set on every request this composable builds.
            builder.extras[MediaRequestExtras.isLightbox] = "true"
            builder.extras[MediaRequestExtras.keepOriginal] = "true"
            val request = builder.build()

            SubcomposeAsyncImage(
                model = request,
                contentDescription = "",
                imageLoader = loader,
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer {
                        // Reading cornerRadius inside the layer block keeps the clip shape in step
                        // with the current radius.
                        shape = RoundedCornerShape(cornerRadius)
                        clip = true
                    },
                onState = { state ->
                    when (state) {
                        is AsyncImagePainter.State.Success -> {
                            // Clearing the error lets LightboxContent return to its rendering
                            // branch after an earlier failure in the same state.
                            errorState.value = null
                            onLoaded()
                        }
                        is AsyncImagePainter.State.Error -> {
                            // A throwable with no message falls back to its string form, so the
                            // failure still reads as an error.
                            errorState.value = state.result.throwable.message ?: state.result.throwable.toString()
                        }
                        else -> Unit
                    }
                },
                contentScale = ContentScale.Fit,
            ) {
                SubcomposeAsyncImageContent()
            }
        }
        // content is drawn after the image inside the same Box, so it sits on top of it even while
        // the image is still loading.
        content()
    }
}

/**
 * Shows the message's reactions under the media, following its horizontal drag. They fade in only
 * when the media is fully expanded, unzoomed or within maxScale, near the center, not showing
 * video controls, and, when bounds is given, measured to sit fully above bounds.
 */
@Composable
fun BoxScope.LightboxReactions(
    lightboxMessage: LightboxMessage,
    transformState: TransformState,
    maxWidth: Dp,
    maxScale: Float,
    bounds: Rect?,
    reactionRenderedHeight: MutableIntState,
    controlsVisible: MutableState<Boolean>,
    enabled: Boolean,
    react: (String) -> Unit,
    removeReaction: (String) -> Unit,
    getContactStateHolder: (String, String) -> Any,
) {
    val message = lightboxMessage.message
    // Holds the last root-space bounds of the overlay, as reported by its own layout callback. The
    // overlay is laid out even at alpha 0, so these bounds keep updating while it is hidden.
    val reactionBounds = remember { mutableStateOf<Rect?>(null) }
    val eventId = message.eventId
    val isFromMe = message.isFromMe
    key(eventId) {
        val reactions = lightboxMessage.reactions.collectAsState().value
        val density = LocalDensity.current
        val media = lightboxMessage.mediaInfo
        // Reactions only show when the media sits at rest and they don't overlap the given bounds
        val targetAlpha = if (!reactions.isNullOrEmpty() &&
            (media == null || !media.isVideo || !controlsVisible.value) &&
            transformState.scale >= 1f && transformState.scale <= maxScale &&
            abs(transformState.offset.x) < with(density) { ReactionsMaxDragOffset.toPx() } &&
            transformState.expandProgress == 1f
        ) {
            // For example, a measured bottom of 900 with bounds.top at 950 gives 1. Before the
            // first measurement, rendered is null and the target is 0; the next layout pass can
            // then flip it to 1.
            if (bounds != null) {
                val rendered = reactionBounds.value
                if (rendered != null && rendered.bottom - rendered.top > 0f && rendered.bottom < bounds.top) 1f else 0f
            } else {
                1f
            }
        } else {
            0f
        }
        // A 100 ms tween, so reactions fade rather than pop when the conditions change.
        val alpha by animateFloatAsState(
            targetValue = targetAlpha,
            animationSpec = tween(100),
            label = "lightboxReactionAlpha",
        )

        Box(
            Modifier
                .graphicsLayer { translationX = transformState.offset.x }
                .align(Alignment.BottomCenter)
                .width(maxWidth)
                .padding(horizontal = 16.dp),
        ) {
            ReactionOverlays(
                Modifier
                    .alpha(alpha)
                    .align(if (isFromMe) Alignment.BottomEnd else Alignment.BottomStart)
                    .onGloballyPositioned { coordinates ->
                        reactionRenderedHeight.intValue = coordinates.size.height
                        reactionBounds.value = coordinates.boundsInRoot()
                    },
                reactions,
                enabled,
                if (isFromMe) Alignment.End else Alignment.Start,
                getContactStateHolder,
                { },
                react,
                removeReaction,
                null,
                { },
                false,
            )
        }
    }
}

/**
 * Draws a determinate spinner only for progress strictly between 0 and 1, for example 0.42 draws
 * 42 percent. Null, 0, 1 and anything larger, such as the 100.0 used for Loaded, draw an
 * indeterminate spinner.
 */
@Composable
fun BoxScope.DownloadProgress(progress: Double?, size: Dp = IndicatorSize, padding: Dp = IndicatorPadding) {
    if (progress != null && progress > 0.0 && progress < 1.0) {
        CircularProgressIndicator(
            progress = { progress.toFloat() },
            modifier = Modifier.align(Alignment.Center).padding(padding).size(size),
        )
    } else {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center).padding(padding).size(size),
        )
    }
}

fun String.toLightboxKey(): String {
    if (startsWith("lb_file://")) {
        val index = indexOf("/cache/").takeIf { it >= 0 }
        if (index != null) {
            return "lb_...".plus(substring(index + 7))
        }
    }
    return this
}
