/*
 * Draw block that renders the node's content and then draws one radial stroke per list entry over
 * it. The strokes are spaced by a fixed angle, starting at the top. Only the list's size is read,
 * never its items.
 */
package com.fenlavel.avatars


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.e0_2
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** Draws the content, then one line per entry of [dots] from the center outwards, [angleStep] degrees apart. */
internal class DotRingDrawer(
    private val dots: ImmutableList<*>,
    private val angleStep: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // This is the radius of the inscribed circle. For a 100 by 80 box it is 40, so dotRadius
        // is 4.8 and each line reaches 44.8 from the center, past the edge.
        val radius = min(scope.size.width, scope.size.height) / 2f
        val cx = scope.size.width / 2f
        val cy = scope.size.height / 2f
        val dotRadius = radius * 0.12f
        val orbitRadius = radius + dotRadius
        repeat(dots.size) { i ->
            val rad = Math.toRadians((i * angleStep - 90f).toDouble())
            val x = cx + orbitRadius * cos(rad).toFloat()
            val y = cy + orbitRadius * sin(rad).toFloat()
            scope.drawLine(
                color = e0_2(e0_2.e),
                start = Offset(cx, cy),
                end = Offset(x, y),
                strokeWidth = dotRadius,
            )
        }
    }
}
