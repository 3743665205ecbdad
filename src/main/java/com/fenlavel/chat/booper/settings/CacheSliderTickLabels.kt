/*
 * Draws one text label per item, spaced evenly across the canvas width inside an equal padding on
 * each side.
 */
package com.fenlavel.chat.booper.settings

import android.graphics.Paint

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

internal class CacheSliderTickLabels(
    private val drawPadding: Float,
    private val items: List<String>,
    private val textPaint: Paint,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Example: width 300, padding 20 and three items give spacing (300 - 40) / 2 = 130, so
        // labels land at x = 20, 150 and 280.
        val tickSpacing = (drawScope.size.width - (2 * drawPadding)) / (items.size - 1)
        val xStart = drawPadding

        // Every label uses y = 0 and the same paint, so the paint's alignment and size decide how
        // each label sits around its x.
        items.forEachIndexed { i, item ->
            drawScope.drawContext.canvas.nativeCanvas.drawText(
                item,
                i * tickSpacing + xStart,
                0f,
                textPaint,
            )
        }
    }
}
