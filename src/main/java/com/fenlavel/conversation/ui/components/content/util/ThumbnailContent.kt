/*
 * Renders a media attachment's thumbnail in a message bubble as a Coil image, an RLottie animation
 * or a looping ExoPlayer video. ThumbnailContent reads load states from the AttachmentViewModel,
 * starts the download or resets the load state in launched effects, and folds the state into a
 * display state. It builds a real ImageRequest only once that display state is Loaded.
 * thumbnailSizing turns the expected aspect ratio and the size limits into a size modifier and a
 * ContentScale. The video-GIF path shares two MutableState flags with its caller, so a player
 * error or a render timeout sends the caller back to the static image.
 */
package com.fenlavel.conversation.ui.components.content.util

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.decode.Decoder
import coil3.request.ImageRequest
import coil3.request.NullRequestData
import coil3.request.crossfade
import coil3.size.Scale
import coil3.video.VideoFrameDecoder
import coil3.video.videoFrameMillis
import com.aghajari.rlottie.AXrLottieDrawable
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.model.applyAttachment
import com.fenlavel.conversation.model.isIncomplete
import com.fenlavel.conversation.ui.components.message.MaxImageHeight
import com.fenlavel.conversation.ui.components.message.MinImageHeight
import com.fenlavel.conversation.ui.components.message.MinImageWidth
import com.fenlavel.conversation.ui.components.message.ObscureMessageState
import com.fenlavel.conversation.ui.components.message.bubbleShape
import com.fenlavel.conversation.ui.components.message.blurContent
import com.fenlavel.conversation.ui.components.message.rememberObscureMessageState
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.media.ThumbnailRequestKey
import com.fenlavel.util.looksLowRes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.delay
import logging.Logger
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Tag given to Logger.tag before each log call in this file.
 */
private const val TAG = "ThumbnailContent"

/**
 * Builds an AXrLottieDrawable for the file at path, shows it in an ImageView through AndroidView
 * and hands it to onLoaded. When building throws, the error is logged and the composable returns
 * without emitting anything, so onLoaded is never called.
 */
@Composable
@JvmName("RlottieAnimation")
fun RlottieAnimation(
    path: String,
    size: Dp,
    modifier: Modifier,
    autoPlay: Boolean,
    debugId: String,
    onLoaded: (Any) -> Unit,
) {
    // Rounds size to whole pixels at the current density and floors the result at 1; for example
    // 0.4.dp at density 1 rounds to 0 and becomes 1.
    val sizePx = with(LocalDensity.current) { size.roundToPx() }.coerceAtLeast(1)

    // Remembered per path and pixel size, so recompositions with the same inputs reuse one
    // drawable. The elvis return below leaves the composable early when this block yields null.
    val drawable =
        remember(path, sizePx) {
            try {
                val builder = AXrLottieDrawable.c(path)
                if (sizePx <= 0) {
                    throw RuntimeException("lottie width and height must be > 0")
                }
                builder.b = sizePx
                builder.c = sizePx
                builder.d = false
                builder.e = true
                builder.f = true
                AXrLottieDrawable(builder).apply { g(-1) }
            } catch (e: Exception) {
                Logger.tag(TAG)
                Logger.error(e, "RLottie load failed for $debugId")
                null
            }
        } ?: return

    // Keyed on the drawable, so onLoaded runs once per new drawable instance rather than on every
    // recomposition.
    LaunchedEffect(drawable) {
        onLoaded(drawable)
    }

    DisposableEffect(drawable) { onDispose {} }

    // The factory sets the drawable when the view is created, update sets it again when a new
    // drawable arrives, and onRelease clears it when the view leaves composition.
    AndroidView(
        factory = { ImageView(it).apply { setImageDrawable(drawable) } },
        modifier = modifier,
        onRelease = { it.setImageDrawable(null) },
        update = { it.setImageDrawable(drawable) },
    )
}

/**
 * Picks which load-state flow to follow, kicks off loading in effects, sizes the box with
 * thumbnailSizing and chooses what to draw inside SubcomposeAsyncImage. Only the plain Coil branch
 * receives onClick. onLoaded is only invoked from the lottie branch.
 */
@Composable
fun ThumbnailContent(
    maxWidth: Dp,
    viewModel: AttachmentViewModel,
    isOutgoing: Boolean,
    isVisible: Boolean,
    isVideo: Boolean,
    modifier: Modifier = Modifier,
    availableHeight: Dp? = null,
    isLoaded: Boolean = true,
    mediaSize: Size?,
    thumbnailMetadata: ThumbnailMetadata,
    expectedRatioIn: Float? = null,
    maxImageHeight: Dp = MaxImageHeight,
    minImageHeight: Dp = MinImageHeight,
    minImageWidth: Dp = MinImageWidth,
    shape: Shape = bubbleShape(outgoing = false),
    obscureState: ObscureMessageState = rememberObscureMessageState(false),
    fixedSize: Boolean = true,
    debugId: String = thumbnailMetadata.originalMessageId.orEmpty(),
    animate: Boolean = readValue(LabsPrefs.autoPlayAnimations),
    fillParent: Boolean = false,
    fitContent: Boolean = false,
    alwaysAutoDownload: Boolean = false,
    onLoaded: (Boolean) -> Unit = {},
    onClick: (() -> Unit)? = null,
) {
    // Width over height; mediaSize 1200x900 gives about 1.333. A caller-supplied expectedRatioIn
    // wins over mediaSize.
    val expectedRatio = expectedRatioIn ?: mediaSize?.let { it.width / it.height }
    // Only incoming media can be hidden; outgoing media never is.
    val isHidden = !isOutgoing && !isVisible
    val isExpanded = remember(fillParent) { mutableStateOf(false) }

    // While isExpanded is false, the caller's modifier is used and wrapped to content size; when
    // it is true, a bare Modifier replaces it.
    Box(
        modifier = if (isExpanded.value) Modifier else modifier.wrapContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The full-resolution preference applies only to incoming images; videos and outgoing
        // media always get false.
        val preferFullRes =
            if (!isVideo && !isOutgoing) readValue(LabsPrefs.preferFullResImagesInTimeline) else false

        // For incoming media without that preference, only a thumbnail flagged by looksLowRes
        // triggers an effect, once per view model instance.
        if (!isOutgoing && !preferFullRes) {
            val thumbnail = thumbnailMetadata.thumbnail
            if (thumbnail != null && thumbnail.looksLowRes()) {
                LaunchedEffect(viewModel) {
                    Logger.tag(TAG)
                    Logger.debug(
                        "Thumbnail for ${viewModel.getCurrentCacheKey()} ($debugId) looks low-res (metadata=$thumbnailMetadata), prefer ful-res"
                    )
                    // The view model's clearLoadState classifies the thumbnail as low-res and prefers full-res.
                    viewModel.clearLoadState()
                }
            }
        } else {
            // Outgoing media, or incoming images with the full-resolution preference, start the
            // download once per view model instance.
            LaunchedEffect(viewModel) { viewModel.initiateDownload() }
        }

        // Runs once per view model with alwaysAutoDownload, whichever branch was taken above.
        LaunchedEffect(viewModel) { viewModel.setImageVisible(alwaysAutoDownload) }

        // With preferFullRes the visible attachment flow is followed, otherwise the download
        // progress flow.
        val state =
            (if (preferFullRes) viewModel.getVisibleAttachmentFlow() else viewModel.getDownloadProgressFlow()).collectAsState().value

        // Outgoing media can show the full-resolution state directly
        val fullResOverride =
            if (isOutgoing) {
                // Keeps the collected value unless isIncomplete() returns true; a null from
                // isIncomplete() also keeps it.
                viewModel.getVisibleAttachmentFlow().collectAsState().value.takeUnless { it.isIncomplete() == true }
            } else {
                null
            }

        val loaded = state is MediaLoadState.Loaded
        val error = (state as? MediaLoadState.Error)?.message
        // Once loaded, the caller's fixedSize applies. Before that it is the inverse of
        // fillParent, so fillParent=false means a fixed box while loading, whatever fixedSize
        // says.
        val fixedSizeMode = if (loaded) fixedSize else !fillParent

        // An unloaded thumbnail that fills its parent gets no size constraint, just Fit or Crop.
        // Otherwise the thumbnailSizing result is remembered on every input except debugId, so a
        // debugId change alone does not recompute it.
        val (sizeModifier, contentScale) =
            if (!loaded && fillParent) {
                Modifier to if (fitContent) ContentScale.Fit else ContentScale.Crop
            } else {
                remember(
                    expectedRatio,
                    maxWidth,
                    availableHeight,
                    maxImageHeight,
                    minImageHeight,
                    minImageWidth,
                    shape,
                    fixedSizeMode,
                    fitContent,
                ) {
                    thumbnailSizing(
                        expectedRatio,
                        maxWidth,
                        availableHeight,
                        maxImageHeight,
                        minImageHeight,
                        minImageWidth,
                        shape,
                        fixedSizeMode,
                        fitContent,
                        debugId,
                    )
                }
            }

        // Load progress is only logged for thumbnails that were not loaded on first composition
        val wasLoaded = remember { loaded }
        if (!wasLoaded) {
            // Rounds Loading progress to steps of 0.1, so the keyed effect below relaunches only
            // when a step changes; 0.437 becomes 4.37, then 4, then 0.4.
            val roughState =
                (state as? MediaLoadState.Loading)?.let {
                    MediaLoadState.Loading((10 * it.progress).roundToInt() / 10.0, it.fileName)
                } ?: state
            LaunchedEffect(error, roughState) {
                Logger.tag(TAG)
                Logger.debug(
                    "Thumbnail for ${viewModel.getCurrentCacheKey()} ($debugId) loaded=$loaded, error=$error, state~=$roughState"
                )
            }
        }

        // Loading, Invalid and LocalMediaCleared all show as Pending, and so does a non-retryable
        // error. A retryable error passes through. AutoDownloadPrevented is replaced by a fresh
        // instance with 0L and false, so its original fields are not carried over.
        val displayState: MediaLoadState =
            when (state) {
                is MediaLoadState.Loaded -> state
                is MediaLoadState.Loading -> MediaLoadState.Pending
                MediaLoadState.Pending, MediaLoadState.Invalid, MediaLoadState.LocalMediaCleared -> MediaLoadState.Pending
                is MediaLoadState.Error -> if (state.retryable) state else MediaLoadState.Pending
                is MediaLoadState.AutoDownloadPrevented -> MediaLoadState.AutoDownloadPrevented(0L, false)
            }

        LaunchedEffect(expectedRatio) {
            // Warns only when the box can take more than one shape, that is when the min and max
            // heights differ or minImageWidth differs from maxWidth. When all of these match, the
            // box is fixed and the ratio does not matter.
            if (expectedRatio == null && (minImageHeight != maxImageHeight || minImageWidth != maxWidth)) {
                Logger.tag(TAG)
                Logger.warn("Thumbnail ratio for loaded image was not known in advance! ($debugId)")
            }
        }

        // Both flags start over whenever the collected state's local path changes, null included,
        // so a new file gets another video-GIF attempt.
        val videoGifError = remember((state as? MediaLoadState.Loaded)?.localPath) { mutableStateOf(false) }
        val videoGifSuccess = remember((state as? MediaLoadState.Loaded)?.localPath) { mutableStateOf(false) }

        val density = LocalDensity.current
        // Uses maxWidth in pixels, or the screen width when maxWidth is not positive; 240.dp at
        // density 2.75 gives 660 px. The height is derived the same way from maxImageHeight and
        // the screen height.
        val requestWidth =
            with(density) {
                (maxWidth.takeIf { it > 0.dp } ?: LocalConfiguration.current.screenWidthDp.dp).toPx()
            }.roundToInt()
        val requestHeight =
            with(density) {
                (maxImageHeight.takeIf { it > 0.dp } ?: LocalConfiguration.current.screenHeightDp.dp).toPx()
            }.roundToInt()

        // Logged once per change of the request bounds or debugId.
        LaunchedEffect(requestWidth, requestHeight, debugId) {
            Logger.tag(TAG)
            Logger.debug("image request max measures ${requestWidth}x$requestHeight for $debugId")
        }

        val loadedDisplay = displayState as? MediaLoadState.Loaded
        val displayedMedia =
            // The view model fills Loaded's isVideo with whether the thumbnail was loaded.
            loadedDisplay?.let { if (it.isVideo) thumbnailMetadata.thumbnail else thumbnailMetadata.fullRes }
        // A null displayedMedia also passes this check, since null is not equal to the lottie mime
        // type. Lottie files and unloaded states get the NullRequestData request, and the content
        // slot decides what to draw.
        val request =
            if (loadedDisplay != null && displayedMedia?.mimeType != "video/lottie+json") {
                // A new painter-state value discards everything remembered inside key(), the
                // decoder factory included. The same value is also passed into applyAttachment.
                val reloadKey = viewModel.getPainterStateFlow().collectAsState().value
                key(reloadKey) {
                    val builder =
                        ImageRequest.Builder(LocalContext.current)
                            .data(loadedDisplay.localPath)
                            .crossfade(false)
                            .size(requestWidth, requestHeight)
                            .scale(Scale.FIT)
                            .applyAttachment(
                                loadedDisplay,
                                reloadKey,
                                onError = { _, _ ->
                                    Logger.tag(TAG)
                                    Logger.warn("Image request failed for ${viewModel.getCurrentCacheKey()} ($debugId), state=$state")
                                },
                            )
                    // Extras must be set on the builder before build(); this tags the request with
                    // ThumbnailRequestKey set to "true".
                    builder.extras[ThumbnailRequestKey] = "true"
                    // Applies to a video attachment whose Loaded state has isVideo false; frames
                    // are decoded at 0 ms with VideoFrameDecoder.
                    if (isVideo && !loadedDisplay.isVideo) {
                        // Videos show their first frame
                        val decoderFactory = remember {
                            // Remembered so recompositions inside the same key reuse one factory
                            // instance.
                            Decoder.Factory { result, options, _ -> VideoFrameDecoder(result.source, options) }
                        }
                        builder.decoderFactory(decoderFactory).videoFrameMillis(0L).build()
                    } else {
                        builder.build()
                    }
                }
            } else {
                // Gives Coil no data while keeping the same size bounds, so the image slot
                // composes with nothing loaded.
                ImageRequest.Builder(LocalContext.current)
                    .data(NullRequestData)
                    .size(requestWidth, requestHeight)
                    .crossfade(false)
                    .build()
            }

        // Blur comes first in the chain, followed by the size and clip modifiers from
        // thumbnailSizing.
        val imageModifier = Modifier.blurContent(obscureState).then(sizeModifier)
        // Koin resolves the ImageLoader bound under the "media" qualifier.
        val imageLoader = koinInject<ImageLoader>(qualifier = named("media"))

        SubcomposeAsyncImage(
            model = request,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = imageModifier,
            contentScale = contentScale,
        ) {
            // Lottie stickers and video-GIFs render outside of coil
            val loadedMedia = displayState as? MediaLoadState.Loaded
            // Set only for outgoing media whose visible attachment state is Loaded and not
            // incomplete.
            val fullResMedia = fullResOverride as? MediaLoadState.Loaded
            when {
                // The lottie branch wins over the others. It passes maxWidth as the size and
                // isLoaded as autoPlay, and reports onLoaded(true) once the drawable exists.
                loadedMedia != null && displayedMedia?.mimeType == "video/lottie+json" ->
                    RlottieAnimation(loadedMedia.localPath, maxWidth, sizeModifier, isLoaded, debugId) { onLoaded(true) }
                // Once videoGifError turns true, the next recomposition falls through to the
                // static Coil content.
                fullResMedia != null && animate && !isHidden && !videoGifError.value ->
                    ThumbnailContentVideoGif(debugId, videoGifSuccess, videoGifError, fullResMedia, 1f, sizeModifier)
                else ->
                    SubcomposeAsyncImageContent(
                        modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
                    )
            }
        }

        // Gets the raw state rather than displayState, so it still sees Loading progress and
        // non-retryable errors.
        MediaStateOverlay(state)
    }
}

/**
 * Plays fullResState.localPath in a loop with audio tracks disabled, in a PlayerView without
 * controls. It reports the outcome through the two shared flags: videoGifSuccess on the first
 * rendered frame, and videoGifError on a player error or after a two-second timeout.
 */
@Composable
fun ThumbnailContentVideoGif(
    debugId: String,
    videoGifSuccess: MutableState<Boolean>,
    videoGifError: MutableState<Boolean>,
    fullResState: MediaLoadState.Loaded,
    alpha: Float,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val uri = fullResState.localPath
    // Built once per uri with repeat-all and playWhenReady set; prepare() is left to the effect
    // below.
    val exoPlayer: ExoPlayer =
        remember(uri) {
            val builder = ExoPlayer.Builder(context)
            val trackSelector = androidx.media3.exoplayer.trackselection.DefaultTrackSelector(context)
            // Track type 1 is excluded from selection
            trackSelector.setParameters(
                trackSelector.buildUponParameters().setTrackTypeDisabled(androidx.media3.common.C.TRACK_TYPE_AUDIO, true)
            )
            builder.setTrackSelector(trackSelector)
            builder.build().apply {
                repeatMode = Player.REPEAT_MODE_ALL
                playWhenReady = true
                setMediaItem(MediaItem.fromUri(uri))
            }
        }

    // Cancelled and restarted when uri changes. If the first frame arrives at, say, 1.9 s, the
    // check below sees success and leaves the error flag alone.
    LaunchedEffect(uri) {
        delay(100L)
        Logger.tag(TAG)
        Logger.debug("Attempt to play video-GIF in timeline: ${fullResState.localPath} ($debugId)")
        exoPlayer.prepare()
        delay(2000L)
        // Give up on the player when it rendered nothing within two seconds
        if (!videoGifError.value && !videoGifSuccess.value) {
            Logger.tag(TAG)
            Logger.warn("exoplayer failed to render video-GIF within 2s, treat as error ($debugId)")
            videoGifError.value = true
        }
    }

    // Remembered per uri so the same instance is added and later removed.
    val listener =
        remember(uri) {
            object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    videoGifSuccess.value = true
                }

                override fun onPlayerError(error: PlaybackException) {
                    videoGifError.value = true
                }
            }
        }

    // On dispose, removes the listener and releases the player captured when the effect ran, so a
    // uri change releases the old player while remember builds a new one.
    DisposableEffect(uri) {
        exoPlayer.addListener(listener)
        onDispose {
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    // The AndroidView factory runs only once per key, so keying on the player creates a new
    // PlayerView for each new player.
    key(exoPlayer) {
        AndroidView(
            factory = { PlayerView(context).apply { player = exoPlayer; useController = false } },
            modifier = Modifier.graphicsLayer { this.alpha = alpha }.then(modifier),
        )
    }
}

// Returns the sizing modifier and the content scale for the thumbnail
fun thumbnailSizing(
    expectedRatio: Float?,
    maxWidth: Dp,
    availableHeight: Dp?,
    maxImageHeight: Dp,
    minImageHeight: Dp,
    minImageWidth: Dp,
    shape: Shape,
    fixedSize: Boolean,
    fitContent: Boolean,
    debugId: String,
): Pair<Modifier, ContentScale> {
    // With maxWidth 240, maxImageHeight 320 and no availableHeight, maxHeight is 240. With
    // minImageWidth 80 and minImageHeight 60, minRatio is 1/3, maxRatio is 4 and boundaryRatio is
    // 1. A missing ratio defaults to 9/16, a portrait shape.
    var maxHeight = min(maxImageHeight, availableHeight ?: maxWidth)
    val minRatio = minImageWidth / maxHeight
    val maxRatio = maxWidth / minImageHeight
    val boundaryRatio = maxWidth / maxHeight
    val ratio = expectedRatio ?: (9 / 16f)

    // Clips to the shape and also clips the graphics layer, so content scaled past the box is cut
    // off.
    var modifier = Modifier.clip(shape).wrapContentSize().graphicsLayer { clip = true }
    // Only the flexible mode takes min and max bounds; the fixed mode sets an exact size further
    // down.
    if (!fixedSize) {
        modifier =
            modifier.then(
                Modifier.sizeIn(minWidth = minImageWidth, minHeight = minImageHeight, maxHeight = maxHeight)
            )
    }

    val sizeModifier =
        if (fixedSize) {
            var width = maxWidth
            // With the numbers above, ratio 0.5625 is below 1, so the width is max(0.5625, 1/3) ×
            // 240 = 135 and the height stays 240. Ratio 2 gives a height of 240 / 2 = 120, and
            // ratio 6 is capped at 4, giving 240 / 4 = 60, which equals minImageHeight.
            if (ratio < boundaryRatio) {
                width = max(ratio, minRatio) * maxHeight
                Logger.tag(TAG)
                Logger.debug(
                    "Thumbnail ratio $ratio ($expectedRatio) < $boundaryRatio -> follow max height ${width}x$maxHeight for $debugId"
                )
            } else {
                maxHeight = maxWidth / min(ratio, maxRatio)
                Logger.tag(TAG)
                Logger.debug(
                    "Thumbnail ratio $ratio ($expectedRatio) >= $boundaryRatio -> follow max width ${width}x$maxHeight for $debugId"
                )
            }
            modifier.size(width, maxHeight)
        } else if (ratio < boundaryRatio) {
            Logger.tag(TAG)
            Logger.debug("Thumbnail ratio $ratio ($expectedRatio) < $boundaryRatio -> fill max height for $debugId")
            var filled = modifier.fillMaxHeight()
            // Keep thumbnails from being too narrow
            if (ratio < minRatio) {
                filled = filled.then(Modifier.width(minImageWidth))
            }
            filled
        } else {
            Logger.tag(TAG)
            Logger.debug("Thumbnail ratio $ratio ($expectedRatio) >= $boundaryRatio -> fill max width for $debugId")
            var filled = modifier.fillMaxWidth()
            // Keep thumbnails from being too short
            if (ratio > maxRatio) {
                filled = filled.then(Modifier.height(minImageHeight))
            }
            filled
        }

    // fitContent forces Fit. Ratios outside minRatio to maxRatio were clamped above, so the
    // content is cropped; ratio 6 with maxRatio 4 crops. Other ratios fill the side that the box
    // follows.
    val contentScale =
        if (fitContent) {
            ContentScale.Fit
        } else if (ratio < minRatio || ratio > maxRatio) {
            ContentScale.Crop
        } else if (ratio < boundaryRatio) {
            ContentScale.FillHeight
        } else {
            ContentScale.FillWidth
        }

    return sizeModifier to contentScale
}
