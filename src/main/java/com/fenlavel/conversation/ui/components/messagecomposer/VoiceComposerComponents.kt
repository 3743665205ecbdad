/*
 * Lays out the voice part of the composer in a row, driven by the recorder's state flow. Preparing
 * and idle states draw nothing. An error state shows a red message. Recording shows a live box
 * with an elapsed-seconds timer. Playback shows a waveform box with a duration timer scaled by
 * progress. The recording and preparing states use the error colour; all others use
 * onSurfaceVariant.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState
import textstyles.timerStyle
import kotlin.math.roundToInt

/**
 * Shared by the recording and waveform boxes for their height, and passed to Waveform as a size.
 */
val DefaultSize = 48.dp

@Composable
fun RowScope.VoiceComposerContent(
    draftState: ThemeColors.VoiceComposerState,
    progress: Float,
    onWaveformMoveStarted: () -> Unit,
    onWaveformMovedTo: (Float) -> Unit
) {
    // collectAsState recomposes this content each time the recorder emits a new state.
    val recordingState = draftState.voiceRecorder().recordingState.collectAsState().value
    val isRecording = recordingState is VoiceRecordingState.RecordingState
    val contentColor = if (!isRecording && recordingState !is VoiceRecordingState.Preparing) {
        MaterialTheme.colorScheme.onSurfaceVariant
    } else {
        MaterialTheme.colorScheme.error
    }

    // The background is only used by the waveform box during playback.
    val backgroundColor = contentColor.copy(alpha = 0.2f)
    when (val state = recordingState) {
        is VoiceRecordingState.Preparing, is VoiceRecordingState.Idle -> Unit
        is VoiceRecordingState.ErrorState -> {
            Text(stringResource(R.string.voice_recording_error), color = Color.Red)
        }

        is VoiceRecordingState.RecordingState -> {
            // weight(1f) lets the box take the row's leftover width, with the timer after it.
            BoxWithConstraints(
                Modifier.weight(1f).height(DefaultSize),
                Alignment.Center,
                false,
                rememberComposableLambda(-1612663131, true, RecordingBoxContent(state, contentColor))
            )
            // Elapsed time is counted in seconds while recording
            val elapsed = state.elapsedSeconds
            val minutes = elapsed / 60
            val seconds = elapsed % 60
            // Each part is zero-padded to two digits, so 125 seconds gives minutes 2 and seconds
            // 5, shown as "02:05". Minutes of 100 or more print in three digits.
            val timeText = (if (minutes < 10) "0" else "") + minutes + ":" + (if (seconds < 10) "0" else "") + seconds
            Text(
                timeText,
                modifier = Modifier.wrapContentWidth().padding(horizontal = 16.dp),
                color = contentColor,
                style = timerStyle(MaterialTheme.typography.bodySmall)
            )
        }

        is VoiceRecordingState.PlaybackState -> {
            BoxWithConstraints(
                Modifier.weight(1f).height(DefaultSize),
                Alignment.Center,
                false,
                rememberComposableLambda(
                    73236804,
                    true,
                    WaveformBoxContent(state, progress, contentColor, backgroundColor, onWaveformMoveStarted, onWaveformMovedTo)
                )
            )
            // Playback duration is in milliseconds, scaled by the progress factor when it is positive
            val millis = (state.waveform.durationMs * (if (progress <= 0f) 1f else progress)).roundToInt()
            val minutes = millis / 60000
            // Seconds are truncated, not rounded, so 41750 ms shows 41 seconds.
            val seconds = millis / 1000 % 60
            val timeText = (if (minutes < 10) "0" else "") + minutes + ":" + (if (seconds < 10) "0" else "") + seconds
            Text(
                timeText,
                modifier = Modifier.wrapContentWidth().padding(horizontal = 16.dp),
                color = contentColor,
                style = timerStyle(MaterialTheme.typography.bodySmall)
            )
        }
    }
}
