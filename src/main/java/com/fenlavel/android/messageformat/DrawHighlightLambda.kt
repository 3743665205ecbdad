/*
 * Draws the covering highlight of a spoiler span: the four untyped arguments are cast to a draw
 * scope, span attributes, line box and interaction state, and a rounded rectangle fills the line
 * box while the span's revealId is absent from the expanded set.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// spoiler span：未展开时绘制 rounded highlight 底
class DrawHighlightLambda internal constructor(private val highlightColor: Color) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val drawScope = p1 as DrawScope
        val spanAttr = p2 as SpanAttributes
        val lineBox = p3 as LineBox
        val interactionState = p4 as MatrixFormatInteractionState
        if (spanAttr.isSpoiler && !interactionState.expandedItems.value.contains(spanAttr.revealId)) {
            val rect = lineBox.rect
            val topLeft = rect.topLeft
            val size = rect.size
            // The corner radius is 4 dp turned into pixels, so at density 2 it is 8 px.
            drawScope.drawRoundRect(
                color = highlightColor,
                topLeft = topLeft,
                size = size,
                cornerRadius = CornerRadius(
                    x = drawScope.density * 4f,
                    y = drawScope.density * 4f
                )
            )
        }
        return Unit
    }
}
