/*
 * Records tinted haze content into a GraphicsLayer sized to the captured DrawScope, then draws
 * that layer, shifted by the offset when one applies. Because it is a function of GraphicsLayer,
 * an instance can be passed as a layer-taking lambda.
 */
package dev.chrisbanes.haze

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isFinite
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.CompositingStrategy
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.toIntSize

internal class HazeLayerDrawer(
    private val drawScope: DrawScope,
    private val offset: Offset,
    private val tint: HazeTint,
    private val brush: Brush?,
) :
    (GraphicsLayer) -> Unit {
    override fun invoke(layer: GraphicsLayer) {
        // Offscreen compositing renders the recording into its own buffer first, and the check
        // skips a needless reassignment.
        if (layer.compositingStrategy != CompositingStrategy.Offscreen) {
            layer.compositingStrategy = CompositingStrategy.Offscreen
        }

        drawScope.apply {
            layer.record(size.toIntSize()) {
                drawHazeContent(tint = tint, brush = brush)
            }

            // An offset with NaN or infinite parts, such as Offset.Unspecified, is drawn as if it
            // were zero.
            if (offset.isFinite && offset != Offset.Zero) {
                // Offset this layer by the requested offset while drawing it
                translate(offset.x, offset.y) {
                    drawLayer(layer)
                }
            } else {
                drawLayer(layer)
            }
        }
    }
}
