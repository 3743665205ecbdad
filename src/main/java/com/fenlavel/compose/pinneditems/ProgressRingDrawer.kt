/*
 * Draws a small gradient ring on top of a composable's content, rotated by the progress value. It
 * is used as a draw callback: it draws the content, then draws the ring and an end dot around the
 * centre of the layout. The progress State is read on each draw, so updating it changes only the
 * rotation.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("ModifierFactoryExtensionFunction")
internal class ProgressRingDrawer(
    private val borderWidth: Dp,
    private val progress: State<Float>,
    private val color: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            drawContent()

            // The ring's diameter is the border width plus padding, inset evenly from the top-left
            val paddingWidthPx = 2.dp.toPx()
            val strokeWidthPx = borderWidth.toPx() + paddingWidthPx
            // For example, a 100 px wide node with a 2 dp border at density 2 gives 4 px padding
            // and an 8 px diameter. That puts the top-left at (46, 46), so the ring is centred
            // horizontally, and vertically only when the node is square.
            val actualCircumferencePx = (size.width - strokeWidthPx) / 2f
            val progressPercent = progress.value
            // The progress value is used directly as the rotation in degrees, around the node's
            // centre.
            rotate(degrees = progressPercent) {
                // The first 40% of the sweep is transparent, so only the rest of the ring shows.
                // That part fades into the full colour.
                drawOval(
                    brush = Brush.sweepGradient(
                        0f to Color.Transparent,
                        0.4f to Color.Transparent,
                        1f to this@ProgressRingDrawer.color
                    ),
                    topLeft = Offset(actualCircumferencePx, actualCircumferencePx),
                    size = Size(strokeWidthPx, strokeWidthPx),
                    style = Stroke(width = paddingWidthPx),
                )
                // Add a loop at the end of the arc
                val loopCenter = Offset(
                    x = strokeWidthPx / 2f + size.width / 2f,
                    y = size.height / 2f
                )
                // The dot's centre is at half the diameter right of the centre, which is the
                // ring's right edge. Its radius is half the stroke width, so it reads as a round
                // cap.
                drawCircle(
                    color = this@ProgressRingDrawer.color,
                    radius = paddingWidthPx / 2f,
                    center = loopCenter
                )
            }
        }
    }
}
