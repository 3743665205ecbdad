package com.fenlavel.chat.booper.settings

import android.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

// Draws the labels evenly spaced across the canvas width, inset by the padding on both sides.
class CanvasLabelsDrawer(
    val padding: Float,
    val labels: List<*>,
    val labelPaint: Paint,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope
        val width = drawScope.size.width
        val padding = this.padding
        val labels = this.labels
        // Example: width 300, padding 20 and 5 labels give a step of 65, so labels are drawn at x
        // 20, 85, 150, 215 and 280, all at y 0.
        val step = (width - 2 * padding) / (labels.size - 1)
        labels.forEachIndexed { index, label ->
            drawScope.drawContext.canvas.nativeCanvas
                .drawText(label as String, index * step + padding, 0.0f, labelPaint)
        }
        return Unit
    }
}
