/*
 * Draws a static waveform of the newest recorded amplitudes, as many as fit the available width
 * with 4dp per bar.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.messagecomposer.voice.StaticWaveform
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState
import kotlin.math.roundToInt

@Composable
internal fun WaveformBoxWithConstraints(
	waveformData: VoiceRecordingState.RecordingState,
	color: Color
) {
	BoxWithConstraints {
		// Number of bars that fit into the available width.
		val waveformSize = maxWidth / (2.dp + 2.dp)
		val data =
			remember(waveformData.amplitudes.size) {
				// From 120 amplitudes with 50 bars, only the last 50 are kept; with fewer, all of
				// them are kept. Each value loses its fraction, so 3.7 becomes 3.0.
				waveformData.amplitudes.takeLast(waveformSize.toInt()).map { it.toInt().toFloat() }
			}

		StaticWaveform(data, waveformSize.roundToInt(), null, color)
	}
}
