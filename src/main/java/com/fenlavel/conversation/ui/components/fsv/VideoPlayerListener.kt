/*
 * Passes ExoPlayer callbacks into Compose MutableState values (ended flag, error, position,
 * duration) and into the callbacks it was given. It also holds a wake lock while video plays. When
 * playback starts, it acquires the lock and starts collecting positions in scope; when playback
 * pauses, it releases the lock.
 */
package com.fenlavel.conversation.ui.components.fsv

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.LogFactory
import util.acquireWakeLock
import util.releaseWakeLock

internal class VideoPlayerListener(
    private val onEnded: () -> Unit,
    private val isEnded: MutableState<Boolean>,
    private val playbackError: MutableState<PlaybackException?>,
    private val onPlaying: () -> Unit,
    private val context: Context,
    private val exoPlayer: ExoPlayer,
    private val scope: CoroutineScope,
    private val onPaused: () -> Unit,
    private val playbackPositionMs: MutableState<Long>,
    private val durationMs: MutableState<Long?>,
): Player.Listener {
    /**
     * A playback error is handled like the end of the video: onEnded runs, isEnded becomes true,
     * and the error is stored for the UI to show.
     */
    override fun onPlayerError(error: PlaybackException) {
        onEnded()
        isEnded.value = true
        playbackError.value = error
        LogFactory.tag("Lightbox")
        LogFactory.error(error, "Error playing video")
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // Called for each batch of player events, so duration and position stay current. A
        // negative value, such as an unknown duration, is clamped to 0.
        durationMs.value = player.duration.coerceAtLeast(0L)
        playbackPositionMs.value = player.currentPosition.coerceAtLeast(0L)
    }

    override fun onRenderedFirstFrame() {
        // After the player rewinds on end, isEnded stays true until a new frame is rendered.
        isEnded.value = false
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        LogFactory.tag("Lightbox")
        LogFactory.debug("Video playback state: $playbackState")
        when (playbackState) {
            // Rewind to the start once playback has finished
            Player.STATE_ENDED -> {
                onEnded.invoke()
                isEnded.value = true
                // Seeking back to 0 makes the next play start from the beginning without the
                // caller having to rewind.
                exoPlayer.seekTo(0)
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            onPlaying.invoke()
            context.acquireWakeLock()
            // Each change to playing launches a collection in scope that writes every emitted
            // position into playbackPositionMs, so the position updates between onEvents calls.
            exoPlayer.currentPositionFlow()
                .onEach {
                    playbackPositionMs.value = it
                }
                .launchIn(scope)
        } else {
            onPaused.invoke()
            // Releases the wake lock that was acquired when playback started.
            context.releaseWakeLock()
        }
    }
}
