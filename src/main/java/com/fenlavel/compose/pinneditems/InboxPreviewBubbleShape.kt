/*
 * Builds a speech-bubble outline: a rounded rectangle whose bottom edge carries a small triangular
 * tail, either centred or set in from the right. The path starts at the top-left corner arc and
 * runs through the two right corners. It then goes along the bottom to the tail and round the
 * bottom-left corner, and is closed into a generic outline.
 */
package com.fenlavel.compose.pinneditems

import android.graphics.Path
import android.graphics.RectF
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class InboxPreviewBubbleShape(
    val inboxPreviewBubbleType: InboxPreviewBubbleType,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val rect = RectF()
        val width = size.width
        val height = size.height

        val cornerRadius = 12.dp
        val arrowHeight = with(density) { BubbleDimens.tailWidth.toPx() }
        val arrowWidth = with(density) { 10.2477.dp.toPx() }
        val arrowTipInset = with(density) { 2.0747.dp.toPx() }
        // The tail height is kept free below the rounded body, so the body's bottom edge sits that
        // far above the bottom of the bounds.
        val bottomEdgeY = height - arrowHeight

        val radiusPx = with(density) { cornerRadius.toPx() }
        //  Top left
        val originX = 0f
        val originY = 0f
        rect.set(originX , originY, originX + radiusPx * 2, originY + radiusPx * 2)
        path.arcTo(rect, 180f, 90f, true)

        // Top right
        rect.set(width - radiusPx * 2, originY, width, originY + radiusPx * 2)
        path.arcTo(rect, 270f, 90f, false)

        // Bottom right (curve downwards towards the arrow)
        rect.set(width - radiusPx * 2, bottomEdgeY - radiusPx * 2, width, bottomEdgeY )
        path.arcTo(rect, 0f, 90f, false)

        // Bottom arrow: falls back to the centre when the right-aligned tail would not fit
        val tailStartX = when (inboxPreviewBubbleType) {
            InboxPreviewBubbleType.CENTER_ALIGNED -> width / 2f - arrowWidth / 2f

            InboxPreviewBubbleType.RIGHT_ALIGNED -> {
                // The 10dp/106dp ratio does not depend on density; at density 1 and width 212,
                // inset = 212·10/106 + 12 = 32, so the tail starts at 212 - 32 - 10.25 = 169.75.
                val tailInset = width * with(density) { 10.dp.toPx() } / with(density) { 106.dp.toPx() } + radiusPx
                // Centring is used when both insets plus the tail width exceed the width; for
                // example, width 40 gives 2·15.77 + 10.25 = 41.8 > 40.
                if (tailInset * 2 + arrowWidth > width) width / 2f - arrowWidth / 2f else width - tailInset - arrowWidth
            }
        }
        path.lineTo(tailStartX, bottomEdgeY)
        path.rLineTo(arrowTipInset, 0f)
        // The tip lands directly below tailStartX, at the full height of the bounds.
        path.rLineTo(-arrowTipInset, arrowHeight)
        path.rLineTo(arrowWidth, -arrowHeight)

        // Bottom left
        rect.set(originX, bottomEdgeY - radiusPx * 2, originX + radiusPx * 2, bottomEdgeY)
        path.arcTo(rect, 90f, 90f, false)

        path.close()
        return Outline.Generic(path.asComposePath())
    }
}
