/*
 * Fills the draw area's shape with one color: it asks the shape for its outline at the current
 * size and layout direction, then draws that outline with the matching primitive.
 */
package com.fenlavel.avatars

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draw block that fills the [outline] shape with [fillColor]. */
internal class ShapeOutlineBackground(
    private val fillColor: Color,
    private val outline: Shape,
) : (DrawScope) -> Unit {
    /**
     * drawRoundRect takes a single radius, so the top-left corner's radius is used for all four
     * corners; a uniform 12.dp RoundedCornerShape draws as given.
     */
    override fun invoke(drawScope: DrawScope) {
        // The draw scope is passed as the density because DrawScope implements Density; the local
        // outline shadows the field.
        when (val outline = this.outline.createOutline(
            size = drawScope.size,
            layoutDirection = drawScope.layoutDirection,
            density = drawScope,
        )) {
            is Outline.Rectangle ->
                drawScope.drawRect(
                    color = fillColor,
                    topLeft = Offset(outline.rect.left, outline.rect.top),
                    size = Size(outline.rect.width, outline.rect.height),
                )
            is Outline.Rounded ->
                drawScope.drawRoundRect(
                    color = fillColor,
                    topLeft = Offset(outline.roundRect.left, outline.roundRect.top),
                    size = Size(outline.roundRect.width, outline.roundRect.height),
                    cornerRadius = outline.roundRect.topLeftCornerRadius,
                )
            is Outline.Generic -> drawScope.drawPath(path = outline.path, color = fillColor)
        }
    }
}
