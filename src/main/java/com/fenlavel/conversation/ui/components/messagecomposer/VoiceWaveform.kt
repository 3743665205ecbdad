/*
 * Draws the voice part of the message composer from the recorder's current voice state. It shows
 * nothing while idle or preparing, a permission message when the microphone is missing, and a live
 * waveform with an elapsed-time timer while recording. Once recorded, it shows a playback waveform
 * with a timer driven by the caller's played fraction, and reports waveform moves back through a
 * callback.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlavel.conversation.ui.components.messagecomposer.voice.PlaybackWaveform
import com.fenlavel.conversation.ui.components.messagecomposer.voice.RecordingWaveform
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceState

import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.collections.immutable.toImmutableList

import theme.recordingColor
import theme.timerTextStyle

/**
 * Used both for the waveform box's height and as the height passed to each waveform.
 */
val waveformHeight = 48.dp

@Composable
fun RowScope.VoiceWaveform(
    draftState: MessageComposerState.Draft,
    percentPlayed: Float,
    onWaveformMovedTo: (Float) -> Unit
) {
    // Collecting the flow as state recomposes the row whenever the recorder's state changes.
    val voiceState by draftState.voiceRecorder.voiceState.collectAsState()
    val isRecording = voiceState is VoiceState.Recording

    // The recording color covers both Preparing and Recording, so the color does not change when
    // recording actually begins.
    val waveformColor =
        if (isRecording || voiceState is VoiceState.Preparing) recordingColor()
        else MaterialTheme.colorScheme.s
    // Faded copy at 20% alpha, passed last among the colors to the playback waveform.
    val waveformColorInactive = waveformColor.copy(alpha = 0.2f)
    val waveformModifier = Modifier
        .weight(1f)
        .height(waveformHeight)

    // Preparing and Idle draw nothing.
    when (val vs = voiceState) {
        is VoiceState.Preparing,
        is VoiceState.Idle -> {}
        is VoiceState.MissingPermission ->
            Text(
                stringResource(R.string.message_composer__attach__microphone_permission),
                color = Color.f
            )

        is VoiceState.Recording -> {
            BoxWithConstraints(waveformModifier, contentAlignment = Alignment.d) {
                // One bar per 4 dp of width, kept as a Float: a 203 dp box gives 50.75.
                val barCount = maxWidth / (2.dp + 2.dp)
                // Recomputed only when the amplitude count changes, so each new sample refreshes
                // the bars. toInt truncates (50.75 keeps the last 50 samples), while the duration
                // below rounds (51).
                val samplesCount = remember(vs.amplitudes.size) {
                    vs.amplitudes.takeLast(barCount.toInt()).map { it.toFloat() }
                }
                RecordingWaveform(
                    samplesCount,
                    waveformDuration = barCount.roundToInt(),
                    waveformHeight = waveformHeight,
                    color = waveformColor
                )
            }
            // Whole seconds are split for an mm:ss timer: 125 gives "02:05". Minutes are not
            // capped, so 600 seconds shows "10:00".
            val minutes = vs.elapsedSeconds / 60
            val seconds = vs.elapsedSeconds % 60
            val timerText = "${if (minutes < 10) "0" else ""}$minutes:${if (seconds < 10) "0" else ""}$seconds"
            Text(
                text = timerText,
                Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                waveformColor,
                style = timerTextStyle(MaterialTheme.typography.l)
            )
        }

        is VoiceState.Recorded -> {
            BoxWithConstraints(
                waveformModifier,
                contentAlignment = Alignment.d
            ) {
                // Capped at 50 samples: a 120 dp box gives 30, and anything wider than about 200
                // dp gives 50.
                val samplesCount = min(50, (maxWidth / (2.dp + 2.dp)).roundToInt())
                // Recomputed only when the recording's amplitude count changes.
                val waveformSamples = remember(vs.recording.amplitudes.size) {
                    vs.recording.amplitudes.takeLast(samplesCount)
                }
                // Receives the played fraction and the box's maxWidth, and passes waveform moves
                // to onWaveformMovedTo.
                PlaybackWaveform(
                    waveformSamples.toImmutableList(),
                    percentPlayed,
                    waveformHeight,
                    Modifier.fillMaxWidth(),
                    waveformColor,
                    waveformColor,
                    waveformColorInactive,
                    maxWidth,
                    onWaveformMovedTo
                )
            }
            // Before playback starts the full duration is shown, afterwards the played part of it.
            val millis = (vs.recording.durationMillis * (if (percentPlayed <= 0f) 1f else percentPlayed)).roundToInt()
            // For example, 90,000 ms at 0.5 played gives 45,000 ms, which shows as "00:45". With
            // nothing played, it shows "01:30".
            val minutes = millis / 60000
            val seconds = (millis / 1_000) % 60
            val timerText = "${if (minutes < 10) "0" else ""}$minutes:${if (seconds < 10) "0" else ""}$seconds"
            Text(
                text = timerText,
                Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                waveformColor,
                style = timerTextStyle(MaterialTheme.typography.l)
            )
        }
    }
}
