/*
 * A draw callback for drawWithContent: it draws the content first and then, only while the shared
 * alpha is above zero, strokes a rounded rectangle over it, so the ring is visible only while a
 * nudge is fading.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Draws the content, then a rounded outline ring faded by the animated alpha.
class RingAlphaDrawer(
    val alpha: Animatable<Float, AnimationVector1D>,
    val color: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        val ringAlpha = alpha.value
        // At zero alpha no path is built and nothing is drawn beyond the content.
        if (ringAlpha > 0f) {
            val stroke = with(drawScope) { 6.dp.toPx() }
            val corner = with(drawScope) { 16.dp.toPx() }
            val path = Path().apply {
                // Half the stroke width, so a stroke centered on the path stays inside the bounds;
                // a 6dp stroke gives a 3dp inset on each side.
                val inset = stroke / 2f
                addRoundRect(
                    RoundRect(
                        inset,
                        inset,
                        drawScope.size.width - inset,
                        drawScope.size.height - inset,
                        CornerRadius(corner, corner)
                    )
                )
            }
            drawScope.drawPath(
                path = path,
                color = color.copy(alpha = ringAlpha * 0.6f),
                style = Stroke(width = stroke)
            )
        }
    }
}
