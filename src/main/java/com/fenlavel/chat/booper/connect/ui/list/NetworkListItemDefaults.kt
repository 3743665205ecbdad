/*
 * Supplies corner shapes for network list items and their icons, rounding a grouped item's outer
 * corners more than its inner ones.
 */
package com.fenlavel.chat.booper.connect.ui.list

import app.shape.corner.CornerSize
import app.shape.corner.CornerSizeAbsolute
import app.shape.corner.CornerShape
import app.shape.corner.lowered.CornerSizes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object NetworkListItemDefaults {
    val IconShape = CornerSizes.allAbsolute(12f)

    /**
     * Without partial rounding every item is a rectangle. Otherwise middle items get corners of 4,
     * the first item's top corners and the last item's bottom corners become 16, and a lone item
     * that is both first and last gets 16 on all four.
     */
    @Composable
    fun getItemShape(
        partialRounding: Boolean,
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean,
    ): Shape {
        if (!partialRounding) return RectangleShape
        if (!isFirstInGroup && !isLastInGroup) return ItemShape

        return CornerShape(
            topStart = if (isFirstInGroup) BoundaryItemCornerSize else ItemShape.topStart,
            topEnd = if (isFirstInGroup) BoundaryItemCornerSize else ItemShape.topEnd,
            bottomEnd = if (isLastInGroup) BoundaryItemCornerSize else ItemShape.bottomEnd,
            bottomStart = if (isLastInGroup) BoundaryItemCornerSize else ItemShape.bottomStart,
        )
    }

    private val ItemShape = CornerSizes.allAbsolute(4f)
    private val BoundaryItemCornerSize: CornerSize = CornerSizeAbsolute(16f)
}
