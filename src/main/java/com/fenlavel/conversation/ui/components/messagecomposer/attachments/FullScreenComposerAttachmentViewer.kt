/*
 * Shows a composer attachment full screen: images go through the given Coil loader at a capped
 * decode size, videos play in an ExoPlayer with a tap-to-toggle surface and a seek slider, and any
 * other MIME type dismisses at once. The shown URI follows the media's transform state. For video,
 * playVideo holds the wanted state and an effect brings the player in line with it, while a
 * Player.Listener feeds position, duration, audio focus and screen-on changes back. Player,
 * listener and cleanup effect are keyed on the URI, so a new URI builds a new player and releases
 * the old one.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.decode.Decoder
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Scale
import coil3.video.VideoFrameDecoder
import coil3.video.videoFrameMillis
import com.fenlavel.conversation.ui.LifecycleEffect
import com.fenlavel.conversation.ui.components.lightbox.currentPositionFlow
import com.fenlavel.conversation.ui.components.messagecomposer.showAttachmentState
import com.fenlavel.extensions.allowScreenOff
import com.fenlavel.extensions.fullScreenOverlay
import com.fenlavel.extensions.keepScreenOn
import com.fenlavel.media.ImageLoaderExtras
import com.fenlavel.ui.ImeUtils
import com.fenlavel.util.AudioFocusManager
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.util3.applyAlpha

@Composable
fun FullScreenComposerAttachmentViewer(
  media: ComposerMedia,
  imageLoader: ImageLoader,
  onDismiss: () -> Unit
) {
  val attachmentData: ContentAttachmentData = media.attachmentData
  val context = LocalContext.current
  val view = LocalView.current
  val scope = rememberCoroutineScope()
  val audioFocusManager = remember { AudioFocusManager(context) }

  LaunchedEffect(Unit) { ImeUtils.hideKeyboard(context, view) }

  BackHandler { onDismiss() }

  // The flow is rebuilt only when media changes, and it yields null until the state becomes
  // Transformed. The initial null means the first frames use the query URI.
  val transformedUri by remember(media) { media.state.map { (it as? TransformState.Transformed)?.newUri } }.collectAsState(initial = null)

  // Once a transformed URI arrives, uri changes, which re-keys every uri-keyed remember and effect
  // below.
  val uri = transformedUri ?: attachmentData.queryUri

  val mimeType = attachmentData.mimeType
  if (mimeType != null && mimeType.startsWith("image")) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .windowInsetsPadding(WindowInsets.systemBars)
        .fullScreenOverlay(),
      contentAlignment = Alignment.Center
    ) {
      val density = LocalDensity.current
      val screenWidth = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
      val screenHeight = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
      // A null or non-positive size counts as unknown, so only the screen cap applies. For
      // example, a 1000px-wide screen caps at 3000, an attachment 1200 wide decodes at 1200, and a
      // width of 0 decodes at 3000.
      val width = attachmentData.width?.toInt()
      val height = attachmentData.height?.toInt()
      // Decode at no more than three times the screen size, and no more than the attachment's own size
      val sizeWidth = min((screenWidth * 3f).roundToInt(), width?.takeIf { it > 0 } ?: Int.MAX_VALUE)
      val sizeHeight = min((screenHeight * 3f).roundToInt(), height?.takeIf { it > 0 } ?: Int.MAX_VALUE)
      val isVideo = mimeType.startsWith("video")
      qs.a_2.a.a(
        "AttchDBG: width:$width height:$height sizeWidth:$sizeWidth sizeHeight:$sizeHeight" +
          " screenWidth:$screenWidth screenHeight:$screenHeight"
      )
      Box {
        Box(modifier = Modifier.padding(start = 0.dp, top = 5.dp, end = 5.dp)) {
          // Scale.FIT keeps the aspect ratio inside the sizeWidth by sizeHeight box, and no
          // crossfade is applied.
          var requestBuilder =
            ImageRequest.Builder(context)
              .data(uri)
              .size(sizeWidth, sizeHeight)
              .scale(Scale.FIT)
              .crossfade(false)
          if (isVideo) {
            requestBuilder =
              requestBuilder
                .decoderFactory(
                  remember { Decoder.Factory { result, options, _ -> VideoFrameDecoder(result.source, options) } }
                )
                .videoFrameMillis(0L)
          }
          // Both extras are set on the builder before build(), so they travel with this one
          // request to the loader.
          requestBuilder.extras[ImageLoaderExtras.bypassImageTooBigKey] = "true"
          requestBuilder.extras[ImageLoaderExtras.bypassImageResolutionLimitKey] = "true"
          SubcomposeAsyncImage(
            model = requestBuilder.build(),
            contentDescription = "",
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
          ) {
            SubcomposeAsyncImageContent()
          }
        }
      }

      IconButton(
        onClick = onDismiss,
        modifier = Modifier.padding(top = 8.dp, end = 4.dp).align(Alignment.TopEnd),
        enabled = true
      ) {
        Icon(Icons.Default.Close, contentDescription = null)
      }
      // Leaving the viewer counts as dismissing it
      DisposableEffect(Unit) { DisposeCallback(onDispose = onDismiss) }
    }
  } else if (mimeType != null && mimeType.startsWith("video")) {
    // These values are hoisted above the player so the listener and the slider share them. A null
    // seek target means no seek is pending.
    val playbackPositionMs = remember { mutableLongStateOf(0L) }
    val playbackDurationMs = remember { mutableLongStateOf(0L) }
    val playbackSeekTo = remember { mutableStateOf<Long?>(null) }
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .fullScreenOverlay(),
      contentAlignment = Alignment.Center
    ) {
      val playVideo = remember { mutableStateOf(false) }
      // A new player is built and prepared for each URI. The previous one is released by the
      // uri-keyed DisposableEffect below.
      val exoPlayer =
        remember(uri) {
          ExoPlayer.Builder(context).build().also {
            it.setMediaItem(MediaItem.Builder().setUri(uri).build())
            it.prepare()
          }
        }
      // Remembered per URI so its callbacks refer to the exoPlayer built for that same URI.
      val playerListener = remember(uri) {
        object : Player.Listener {
          override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
              audioFocusManager.requestAudioFocus()
              context.keepScreenOn()
              // Each switch into playing starts a collector in the composition scope that streams
              // the position into the slider state.
              exoPlayer.currentPositionFlow()
                .onEach { playbackPositionMs.longValue = it }
                .launchIn(scope)
            } else {
              audioFocusManager.abandonAudioFocus()
              context.allowScreenOff()
            }
          }

          override fun onEvents(player: Player, events: Player.Events) {
            // Media3 reports duration as C.TIME_UNSET, a negative value, until it is known, so
            // both values are clamped to zero.
            playbackPositionMs.longValue = player.currentPosition.coerceAtLeast(0L)
            playbackDurationMs.longValue = player.duration.coerceAtLeast(0L)
          }

          override fun onPlayerError(error: PlaybackException) {
            qs.a_2.a.e(error, "Error playing video")
          }

          override fun onPlaybackStateChanged(playbackState: Int) {
            qs.a_2.a.j("Video playback state: $playbackState")
            // At the end the player rewinds and pauses. Clearing playVideo brings back the play
            // icon, and the next tap plays from the start.
            if (playbackState == Player.STATE_ENDED) {
              playVideo.value = false
              exoPlayer.seekTo(0)
              exoPlayer.pause()
            }
          }
        }
      }
      // A slider drag stores a target. This effect seeks to it and resets it to null, which
      // relaunches the effect with null, and that pass does nothing.
      LaunchedEffect(playbackSeekTo.value) {
        playbackSeekTo.value?.let {
          exoPlayer.seekTo(it)
          playbackSeekTo.value = null
        }
      }
      DisposableEffect(uri) {
        exoPlayer.addListener(playerListener)
        // The onDispose lambda captures the player of its own URI, so on a URI change it releases
        // the old player. Focus and screen-on are undone here because no further isPlaying
        // callback arrives once the listener is removed.
        onDispose {
          if (exoPlayer.isPlaying) {
            audioFocusManager.abandonAudioFocus()
            context.allowScreenOff()
          }
          exoPlayer.run { removeListener(playerListener); release() }
        }
      }
      // The second callback clears playVideo, which the effect below turns into a pause.
      LifecycleEffect({}, { playVideo.value = false })
      // This reconciles the player with the wanted state and skips the call when they already
      // match. Keying on uri applies the current wish to a newly built player.
      LaunchedEffect(uri, playVideo.value) {
        if (exoPlayer.isPlaying == playVideo.value) return@LaunchedEffect
        if (playVideo.value) exoPlayer.play() else exoPlayer.pause()
      }
      Box(
        modifier = Modifier.clickable { playVideo.value = !playVideo.value },
        contentAlignment = Alignment.Center
      ) {
        // The AndroidView factory runs only once, so keying on the player recreates the PlayerView
        // when the player changes. The view shows no built-in controller because the overlay
        // supplies its own.
        key(exoPlayer) {
          AndroidView(
            factory = { _ ->
              PlayerView(context).apply {
                player = exoPlayer
                useController = false
              }
            }
          )
        }
        AnimatedVisibility(
          visible = true,
          modifier = Modifier.align(Alignment.Center),
          enter = fadeIn(),
          exit = fadeOut()
        ) {
          // The play icon shows only while playback is not wanted.
          if (!playVideo.value) Icon(Icons.Default.PlayArrow, contentDescription = null)
        }
        Column(
          modifier = Modifier.align(Alignment.BottomCenter),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // The range runs from 0 to the known duration. Until the duration arrives it is 0f..0f.
          Slider(
            value = playbackPositionMs.longValue.toFloat(),
            onValueChange = { playbackSeekTo.value = it.toLong() },
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
            valueRange = 0f..playbackDurationMs.longValue.toFloat(),
            colors = SliderDefaults.colors(
              thumbColor = MaterialTheme.colorScheme.primary,
              activeTrackColor = MaterialTheme.colorScheme.primary,
              inactiveTrackColor = MaterialTheme.colorScheme.surfaceContainer
            )
          )
        }
      }
      Box(modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp).applyAlpha(0.6f)) {
        // Shows the attachment's state at 60% opacity over the bottom of the player.
        showAttachmentState(media.state, 36f, 36f, 36f)
      }
      IconButton(
        onClick = onDismiss,
        modifier = Modifier.padding(top = 8.dp, end = 4.dp).align(Alignment.TopEnd),
        enabled = true
      ) {
        Icon(Icons.Default.Close, contentDescription = null)
      }
    }
  } else {
    // A null MIME type, or one that is neither image nor video, closes the viewer without drawing
    // anything.
    onDismiss()
  }
}
