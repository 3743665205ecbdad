package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
// Media3's player (the first commit named ExoPlayer 2's, whose PlayerView can't inflate the app's exo_player_view: Media3's, as fixed_player's)
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.LifecycleEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@Composable
internal fun BoxScope.LightboxVideoContent(
    lightbox: LightboxMessage,
    transformState: TransformState,
    url: String,
    cornerRadius: Dp,
    onLoaded: () -> Unit,
    isVideoReady: MutableState<Boolean>,
    playVideo: MutableState<Boolean>,
    playbackPositionMs: MutableState<Long>,
    playbackDurationMs: MutableState<Long>,
    playbackSeekTo: MutableState<Long?>,
    playbackError: MutableState<PlaybackException?>,
    controlsVisible: MutableState<Boolean>,
    hidden: Boolean,
    maxScale: Float,
    requestAudioFocus: () -> Unit,
    abandonAudioFocus: () -> Unit,
    content: @Composable () -> Unit,
) {
    // No file yet: nothing to play (the tree's LightboxMessage loads no media info; toModel builds it).
    if (url.isEmpty()) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A new player is built and prepared for each message and url pair.
    val player = remember(lightbox, url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
        }
    }
    // Seek requests are one-shot. The value is cleared after seeking so the same position can be
    // requested again. Clearing it reruns this effect, which then returns early on null.
    LaunchedEffect(playbackSeekTo.value) {
        val seekTo = playbackSeekTo.value ?: return@LaunchedEffect
        player.seekTo(seekTo)
        playbackSeekTo.value = null
    }
    val playerListener = remember(lightbox, url) {
        object : Player.Listener {
            private var positionJob: Job? = null

            override fun onPlaybackStateChanged(playbackState: Int) {
                // READY can be reported more than once, for example after buffering, so duration
                // and onLoaded may be set repeatedly.
                if (playbackState == Player.STATE_READY) {
                    isVideoReady.value = true
                    playbackDurationMs.value = player.duration
                    onLoaded()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Cancel any earlier poll so only one position job ever runs, whatever the order
                // of play and pause events.
                positionJob?.cancel()
                if (isPlaying) {
                    requestAudioFocus()
                    // The job lives in the composition's scope, so it also stops when this content
                    // leaves composition.
                    positionJob = scope.launch {
                        player.currentPositionFlow().collect { playbackPositionMs.value = it }
                    }
                } else {
                    abandonAudioFocus()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                playbackError.value = error
            }
        }
    }
    // Cleanup stops position polling, removes the listener and releases the player, so a player
    // must not be used after it leaves composition.
    DisposableEffect(player) {
        player.addListener(playerListener)
        onDispose {
            playerListener.onIsPlayingChanged(false)
            player.removeListener(playerListener)
            player.release()
        }
    }
    LifecycleEffect(
        { },
        {
            playVideo.value = false
            controlsVisible.value = true
        },
    )
    LaunchedEffect(url, playVideo.value) {
        if (playVideo.value) player.play() else player.pause()
    }

    Box(
        Modifier
            .align(Alignment.Center)
            .alpha(if (hidden) 0f else 1f),
        contentAlignment = Alignment.Center,
    ) {
        if (playbackError.value != null) {
            Text(
                stringResource(R.string.playback_error_video),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        } else {
            // The AndroidView factory runs only once, so keying on the player builds a fresh
            // PlayerView when the player is replaced.
            key(player) {
                AndroidView(
                    factory = {
                        PlayerView(context).apply {
                            this.player = player
                            // The built-in controller is off, because VideoPlaybackOverlay draws
                            // the controls.
                            useController = false
                        }
                    },
                    modifier = Modifier.graphicsLayer {
                        shape = RoundedCornerShape(cornerRadius)
                        clip = true
                    },
                )
            }
        }
        content()
    }
}

/**
 * Never completes on its own. It emits the position every 100 ms until the collecting coroutine is
 * cancelled.
 */
fun Player.currentPositionFlow(): Flow<Long> = flow {
    while (true) {
        emit(currentPosition)
        delay(100)
    }
}
