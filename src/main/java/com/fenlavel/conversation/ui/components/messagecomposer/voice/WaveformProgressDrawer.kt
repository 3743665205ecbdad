/*
 * Draws only the bars not yet played, dropping a leading share of the amplitudes in proportion to
 * the playback position.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.max
import kotlin.math.roundToInt

class WaveformProgressDrawer(
    private val amplitudes: List<Number>,
    private val playbackProgress: androidx.compose.runtime.MutableState<AudioPlayerPositionHolder>,
    private val barWidth: Float,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Position 0.25 over 40 amplitudes rounds to 10, so the first 10 are skipped. The max
        // guards against a negative position, and a position of 1 or more leaves nothing to draw.
        val progressBars = (playbackProgress.value.position * amplitudes.size).roundToInt()
        // After drop the index restarts at 0, so the first unplayed amplitude reaches barRect as
        // index 0.
        amplitudes
            .drop(max(progressBars, 0))
            .forEachIndexed { index, amplitude ->
                drawBar(
                    scope = scope,
                    rect = amplitude.toInt().toFloat()
                        .barRect(
                            barWidth = barWidth,
                            index = index,
                            size = scope.size,
                        ),
                    color = color,
                )
            }
    }
}
