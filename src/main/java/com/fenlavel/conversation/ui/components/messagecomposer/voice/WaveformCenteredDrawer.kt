/*
 * Draws amplitude bars centred vertically and packed against the right end of maxBarCount fixed
 * slots, so the last amplitude always sits in the last slot.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class WaveformCenteredDrawer(
    val maxBarCount: Int,
    private val color: Color,
    private val amplitudes: List<Number>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val barCount = amplitudes.size
        val maxHeight = scope.size.height
        val barWidth = 2.dpToPx()
        val separatorWidth = 2.dpToPx()
        val minimalHeight = 1.dpToPx() // At least 1dp.
        val xOffset = separatorWidth + barWidth
        amplitudes.forEachIndexed { index, amplitude ->
            val relativeAmplitude = amplitude.toFloat() / 1024f
            // The bar is then centred: a 20px bar on a 40px canvas starts at y = (40 - 20) / 2 =
            // 10.
            val height = (maxHeight * relativeAmplitude).coerceAtLeast(minimalHeight)
            // With maxBarCount 10, three amplitudes and an xOffset of 4px, x runs 28, 32, 36 and
            // fills the last three slots. With more amplitudes than slots, the earliest ones get
            // negative x.
            val x = (maxBarCount * xOffset) - ((barCount - index) * xOffset)
            // Offset and size are passed packed: high 32 bits x / width, low 32 bits y / height.
            drawBar(
                scope,
                androidx.biometric.internal.viewmodel.h_2.d(
                    (x.toRawBits().toLong() shl 32) or
                        (((maxHeight - height) / 2).toRawBits().toLong() and 0xffffffffL),
                    (barWidth.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                ),
                color
            )
        }
    }
}
