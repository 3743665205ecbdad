package chat.connector

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.theme.Dimensions

val lineWidth = 8f
val lineInset = lineWidth - Dimensions.sizeSixAlt.value

/**
 * Draws a connector that comes in from the right, curves down and continues to the bottom.
 * The horizontal part sits halfway down the height left above [gap].
 */
internal fun DrawScope.drawFromMe(color: Color, density: Density, gap: Dp) {
    with(density) {
        val strokeWidth = 4.dp.toPx()
        // x = 33dp and a 4dp stroke match the other connector functions, so all segments line up
        // in one column.
        val x = 33.dp.toPx()
        val tStart = 30.dp.toPx()
        val radius = 8.dp.toPx()
        val quarterWayOfArc = 10.dp.toPx()
        // With these values tMiddle = 30 - 10 = 20dp, so the straight run ends 20dp right of x,
        // where the curve begins.
        val tMiddle = tStart - quarterWayOfArc
        // For example, a height of 100px and a 20dp gap at density 1 give y = 40px.
        val y = (size.height - gap.toPx()) / 2f
        val path = Path().apply {
            moveTo(x = x + tStart, y = y)
            lineTo(x = x + tMiddle, y = y)
            // Turns 90 degrees from horizontal to vertical and ends 20dp below y on the vertical
            // line at x.
            cubicTo(
                x1 = x + radius,
                y1 = y,
                x2 = x,
                y2 = y + radius,
                x3 = x,
                y3 = y + tMiddle,
            )
            // Starts a new subpath at the curve's end point, so the vertical run continues from
            // there.
            moveTo(x = x, y = y + tMiddle)
            lineTo(x = x, y = size.height)
            close()
        }

        // Round caps extend each end by half the stroke width, which is 2dp here.
        drawPath(
            path = path,
            color = color,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
        )
    }
}

/**
 * Draws a vertical connector line from the top down to [down].
 */
internal fun DrawScope.drawSizedVerticalLineFromTop(color: Color, density: Density, down: Dp) {
    with(density) {
        // A negative length draws nothing, and down is not clamped to size.height.
        if (down < 0.dp) return
        val strokeWidth = 4.dp.toPx()
        val x = 33.dp.toPx()
        val downPx = down.toPx()
        drawLine(
            color = color,
            start = Offset(x, y = 0f),
            end = Offset(x, y = downPx),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
    }
}

/**
 * Draws a vertical connector line from [up] above the bottom down to the bottom.
 */
internal fun DrawScope.drawSizedVerticalLineFromBottom(color: Color, density: Density, up: Dp) {
    with(density) {
        if (up < 0.dp) return
        val strokeWidth = 4.dp.toPx()
        val x = 33.dp.toPx()
        val upPx = up.toPx()
        val startY = size.height - upPx
        // If up exceeds the height, the line is skipped instead of clipped; for example, height
        // 50px and up 60px give startY = -10.
        if (startY < 0) return
        drawLine(
            color = color,
            start = Offset(x, startY),
            end = Offset(x, y = size.height),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
    }
}

/**
 * Draws a vertical connector line over the full height.
 */
internal fun DrawScope.drawVerticalLine(color: Color, density: Density) {
    with(density) {
        val strokeWidth = 4.dp.toPx()
        val x = 33.dp.toPx()
        drawLine(
            color = color,
            start = Offset(x, y = 0f),
            end = Offset(x, y = size.height),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
    }
}

/**
 * Draws a vertical connector line from the top, stopping [down] above the bottom.
 * Nothing is drawn when [down] covers the whole height.
 */
internal fun DrawScope.drawVerticalLineWithBottomPadding(color: Color, density: Density, down: Dp) {
    with(density) {
        val strokeWidth = 4.dp.toPx()
        val x = 33.dp.toPx()
        val downPx = down.toPx()
        // For example, height 100px and down 30px at density 1 end the line at 70px.
        if (downPx >= size.height) return
        val bottomY = size.height - downPx
        drawLine(
            color = color,
            start = Offset(x, y = 0f),
            end = Offset(x, y = bottomY),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
    }
}
