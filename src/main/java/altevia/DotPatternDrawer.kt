/*
 * Draws circles of one color at the center of each whole spacing-sized cell that fits in the
 * canvas. The grid is centered, so leftover space splits evenly on both sides.
 */
package altevia

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DotPatternDrawer(
    private val radius: Float,
    private val spacing: Float,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Zero or negative spacing would make the cell counts blow up or lose meaning, and a
        // negative radius is rejected too, so in those cases nothing is drawn.
        if (spacing <= 0f || radius < 0f) return

        val canvasWidth = scope.size.width
        val canvasHeight = scope.size.height

        val numDotsX = (canvasWidth / spacing).toInt()
        val numDotsY = (canvasHeight / spacing).toInt()

        // A canvas narrower or shorter than one spacing draws nothing.
        if (numDotsX == 0 || numDotsY == 0) return

        val actualWidth = numDotsX * spacing
        val actualHeight = numDotsY * spacing
        // Width 105 with spacing 20 gives 5 cells using 100 px, so startX is 2.5 and the first dot
        // center lands at 12.5.
        val startX = (canvasWidth - actualWidth) / 2f
        val startY = (canvasHeight - actualHeight) / 2f

        for (i in 0 until numDotsX) {
            for (j in 0 until numDotsY) {
                val centerX = startX + (i * spacing) + (spacing / 2f)
                val centerY = startY + (j * spacing) + (spacing / 2f)

                scope.drawCircle(
                    color = color,
                    radius = radius,
                    center = Offset(centerX, centerY),
                )
            }
        }
    }
}
