/*
 * Draws a small disclosure triangle for a revealable item. It points down when revealId is in the
 * expanded set and right otherwise. Its size comes from the line box height, and it sits at the
 * box's left edge, or near its right edge for right-to-left lines.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.ResolvedTextDirection

// 折叠指示三角：展开时朝下，未展开时朝右；LTR 放在行框左侧，RTL 放在右侧
class DrawTriangleLambda internal constructor(private val color: Color) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val drawScope = p1 as DrawScope
        val revealId = p2 as Int
        val lineBox = p3 as LineBox
        val interactionState = p4 as MatrixFormatInteractionState
        val rect = lineBox.rect

        val triangleSize = rect.size.height
        val radius = triangleSize / 2f
        // For a 20 px line, radius is 10, triangleHeight about 8.66 and padding about 0.67. The
        // path fits a 10 px square, with padding trimming both ends of the axis it points along.
        val triangleHeight = radius * 0.8660254f
        val padding = (radius - triangleHeight) / 2f

        val trianglePath = Path().apply {
            if (interactionState.expandedItems.value.contains(revealId)) {
                moveTo(0f, padding)                 // top-left
                lineTo(radius / 2f, radius - padding)   // bottom-middle
                lineTo(radius, padding)                 // top-right
            } else {
                moveTo(padding, 0f)                 // top-left
                lineTo(radius - padding, radius / 2f)   // middle-right
                lineTo(padding, radius)                 // bottom-left
            }
            close()
        }

        // The same 20 px height gives upLeftTriangleSize 10 and xOffset 5, so the triangle runs
        // from top+5 to top+15. In RTL its x starts at right - 5.
        val bounds = rect.size.height
        val upLeftTriangleSize = bounds / 2f
        val xOffset = (bounds - upLeftTriangleSize) / 2f

        val xPosition = when (lineBox.direction) {
            ResolvedTextDirection.Rtl -> rect.right - upLeftTriangleSize + xOffset
            else -> rect.left
        }
        val yPosition = rect.top + xOffset

        trianglePath.translate(
            offset = Offset(xPosition, yPosition)
        )

        drawScope.drawPath(
            path = trianglePath,
            color = color
        )
        return Unit
    }
}
