/*
 * Toggles playback of the recorded voice message. It pauses when the player state is Playing, and
 * otherwise plays the recorded file from its file URI at the default speed. Two nullable Unit
 * markers record whether each step ran, and each failure path logs its own error message.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.audio.AudioPlayerState
import com.fenlavel.conversation.ui.components.audio.PlaybackSpeed
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecorderState
import logging.LogFactory
import text.Strings

/** Play/pause toggle for the recorded voice message. */
internal class MessageComposerPlaybackToggle(
    private val audioPlayerState: AudioPlayerState?,
    private val thisRow: RowScope,
    private val audioPlayer: Media3AudioPlayer?,
    private val voiceRecordingState: VoiceRecorderState?
) : () -> Unit {
        override fun invoke() {
            val state = audioPlayerState
            // handled is null only when there is no player state, or when the state is Playing but
            // no player exists. Both cases log the null-player message.
            val handled: Unit? = if (state != null) {
                val player = audioPlayer
                val recordingState = voiceRecordingState
                if (state is AudioPlayerState.Playing) {
                    if (player != null) {
                        player.pause()
                        Unit
                    } else {
                        null
                    }
                } else {
                    // Any state other than Playing starts playback of the recorded file.
                    val recordedFile = recordedVoiceFile(recordingState)
                    val played: Unit? = if (recordedFile != null && player != null) {
                        player.play(
                            Uri.fromFile(recordedFile).toString(),
                            PlaybackSpeed.DEFAULT,
                            true
                        )
                        Unit
                    } else {
                        null
                    }
                    // A missing file or player here logs only the recorder-state message, because
                    // handled is still set to Unit. For example, a non-Playing state with a null
                    // player produces exactly one log line.
                    if (played == null) {
                        LogFactory.logger.error(
                            Strings.concat(
                                "Can't playback with voiceRecordingState ",
                                recordingState?.javaClass?.canonicalName
                            )
                        )
                    }
                    Unit
                }
            } else {
                null
            }
            if (handled == null) {
                LogFactory.logger.error("Can't playback with null audioPlayer")
            }
        }
    }
