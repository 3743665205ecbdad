/*
 * Moves playback of the recorded voice file to the position it receives. It does so only when both
 * a recorded file and a player are available. Otherwise it logs an error naming the recorder
 * state's class.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.audio.PlaybackSpeed
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecorderState
import logging.LogFactory
import text.Strings

/** Seek on the recorded-voice pill. */
internal class MessageComposerPlaybackSeek(
    private val voiceRecordingState: VoiceRecorderState?,
    private val thisRow: RowScope,
    private val audioPlayer: Media3AudioPlayer?
) : (Float) -> Unit {
        override fun invoke(position: Float) {
            // recordedVoiceFile derives the file from the recorder state. A null result means
            // there is nothing to seek in.
            val recordedFile = recordedVoiceFile(voiceRecordingState)
            // played stays null unless the seek was issued, so a missing file and a missing player
            // both fall through to the single log call below.
            val played: Unit? = if (recordedFile != null && audioPlayer != null) {
                // The file is passed as a file URI string at the default speed, and position goes
                // through unchanged.
                audioPlayer.seekTo(
                    Uri.fromFile(recordedFile).toString(),
                    PlaybackSpeed.DEFAULT,
                    position,
                    true
                )
                Unit
            } else {
                null
            }
            if (played == null) {
                LogFactory.logger.error(
                    Strings.concat(
                        "Can't playback with voiceRecordingState ",
                        voiceRecordingState?.javaClass?.canonicalName
                    )
                )
            }
        }
    }
