/*
 * Draws a dashed, round-cornered outline around the whole draw area as a reusable draw callback.
 * The color and corner radius are fixed when it is built, while the dash and stroke widths are in
 * dp and converted with the scope's density on each draw.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DashedLineDraw(private val color: Color, private val cornerRadius: Dp) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            val dash = 8.dp
            // The array gives 8 dp of dash, then 8 dp of gap, repeating; phase 0 starts the
            // pattern at the path's start.
            val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash.toPx(), dash.toPx()), 0f)
            val radius = cornerRadius.toPx()
            // The stroke is centered on the rectangle's edge, so half of the 1.5 dp width falls
            // outside the draw area.
            drawRoundRect(
                color = color,
                topLeft = Offset.Zero,
                size = size,
                cornerRadius = CornerRadius(radius, radius),
                style = Stroke(
                    width = 1.5.dp.toPx(),
                    cap = StrokeCap.Round,
                    join = StrokeJoin.Round,
                    pathEffect = pathEffect,
                ),
            )
        }
    }
}
