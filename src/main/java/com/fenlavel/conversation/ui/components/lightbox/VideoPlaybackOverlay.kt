package com.fenlavel.conversation.ui.components.lightbox

// The first commit's video controls of LightboxContent.kt (out), moved here with small mends: internal (its
// LightboxMessage is internal), the media info is LightboxMessage.toModel(), the expand progress the transform's
// toggledPercent, the in-message indicator's size and padding the message list's IndicatorSize and IndicatorPadding,
// lerpByProgress Compose's lerp, and the player's error Media3's.
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.max
import androidx.media3.common.PlaybackException
import com.fenlavel.conversation.ui.components.message.IndicatorPadding as VideoIndicationPadding
import com.fenlavel.conversation.ui.components.message.IndicatorSize as VideoIndicationSize

val IndicatorSize = 36.dp
val IndicatorPadding = 9.dp

@Composable
internal fun BoxScope.VideoPlaybackOverlay(
    lightbox: LightboxMessage,
    transformState: TransformState,
    isVideoReady: MutableState<Boolean>,
    controlsVisible: Boolean,
    playVideo: MutableState<Boolean>,
    controlsAlpha: Float,
    bottomInset: Int,
    scale: Float,
    playbackPositionMs: Long,
    playbackDurationMs: Long,
    playbackError: PlaybackException?,
    playbackSeekTo: MutableState<Long?>,
) {
    val media = lightbox.toModel()
    // Only videos get playback controls.
    if (media == null || !media.isVideo) return
    // Sizes move from the in-message indicator to the lightbox indicator as the item expands.
    val buttonSize = lerp(VideoIndicationSize, IndicatorSize, transformState.toggledPercent)
    val buttonPadding = lerp(VideoIndicationPadding, IndicatorPadding, transformState.toggledPercent)

    AnimatedVisibility(
        visible = controlsVisible && playbackError == null,
        modifier = Modifier.align(Alignment.Center),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        IconButton(
            onClick = { playVideo.value = !playVideo.value },
            modifier = Modifier.padding(buttonPadding).size(buttonSize),
            enabled = controlsVisible,
        ) {
            Icon(Icons.Filled.PlayArrow, contentDescription = null)
        }
    }

    // Fully transparent controls are not composed at all.
    if (controlsAlpha > 0f) {
        val density = LocalDensity.current
        val seekBarVisible = isVideoReady.value && playbackError == null
        val onSeek: (Long) -> Unit = { playbackSeekTo.value = it }
        PlaybackControls(
            lightbox,
            transformState,
            seekBarVisible,
            playbackPositionMs,
            playbackDurationMs,
            scale,
            onSeek,
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = max(with(density) { bottomInset.toDp() }, 16.dp))
                .graphicsLayer { alpha = controlsAlpha },
        )
    }
}

@Composable
internal fun PlaybackControls(
    lightbox: LightboxMessage,
    transformState: TransformState,
    visible: Boolean,
    positionMs: Long,
    durationMs: Long,
    scale: Float,
    onSeek: (Long) -> Unit,
    modifier: Modifier,
) {
    key(lightbox) {
        // The seek bar appears only when the item is fully expanded.
        AnimatedVisibility(visible = visible && transformState.toggledPercent == 1f, modifier = modifier) {
            Slider(
                value = if (durationMs > 0) positionMs.toFloat() / durationMs else 0f,
                onValueChange = { onSeek((it * durationMs).toLong()) },
            )
        }
    }
}

