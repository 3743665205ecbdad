/*
 * Player callback that turns playback events into Compose state. t sets firstFrameRendered, and Y
 * logs the error with the file path and sets playbackFailed.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.model.MediaLoadState
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.t0_2
import logging.Logger

class VideoPlayerListener(
    private val firstFrameRendered: MutableState<Boolean>,
    private val loaded: MediaLoadState.Loaded,
    private val debugId: String,
    private val playbackFailed: MutableState<Boolean>,
) : t0_2.c_2 {
    override fun t() {
        // Nothing here sets either flag back to false.
        firstFrameRendered.value = true
    }
    override fun Y(error: PlaybackException) {
        Logger.tag("ThumbnailContent")
        Logger.e(error, "Error playing video-GIF in timeline: ${loaded.localPath} ($debugId)")
        playbackFailed.value = true
    }
}
