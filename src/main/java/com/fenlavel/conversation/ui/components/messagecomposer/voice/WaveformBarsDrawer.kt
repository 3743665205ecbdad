/*
 * Draws one bar per amplitude into a Compose draw scope. Bar geometry is left to barRect, which
 * gets each bar's index and the canvas size.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws every bar with [playedColor] while the playback position is 0,
 * otherwise with [unplayedColor].
 */
class WaveformBarsDrawer(
    private val amplitudes: List<Number>,
    private val barWidth: Float,
    private val playbackProgress: androidx.compose.runtime.MutableState<AudioPlayerPositionHolder>,
    private val playedColor: Color,
    private val unplayedColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        amplitudes.forEachIndexed { index, amplitude ->
            drawBar(
                scope = scope,
                rect = amplitude.toInt().toFloat()
                    .barRect(barWidth, index, scope.size),
                color = when (playbackProgress.value.position == 0f) {
                    true -> playedColor
                    false -> unplayedColor
                },
            )
        }
    }
}
