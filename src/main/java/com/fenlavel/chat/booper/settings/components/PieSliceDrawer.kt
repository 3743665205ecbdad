package com.fenlavel.chat.booper.settings.components

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class PieSliceDrawer(
    private val slices: List<DataPoint>,
    private val total: Float,
    private val strokeWidth: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        var startAngle = 0f
        slices.forEach {
            // Each slice's sweep is its share of the full circle. For example, a slice with value
            // 25 out of a total of 100 sweeps 90 degrees.
            val sweepAngle = 360f * it.value / total
            with(drawScope) {
                drawArc(
                    color = it.color,
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    style = Stroke(width = strokeWidth.dp.toPx(), cap = StrokeCap.Butt)
                )
            }
            // The next slice starts where this one ended, so the slices tile the ring in list
            // order.
            startAngle += sweepAngle
        }
    }
}
