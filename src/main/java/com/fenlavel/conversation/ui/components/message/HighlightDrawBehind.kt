/*
 * Draws a vertical line, shifted sideways by the x part of a packed offset, before the content it
 * sits behind. The line is drawn only when ReplyLineUtils.shouldShowAvatar returns true for the
 * start and end reply states. Both states are read lazily, at draw time.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import chat.connector.drawVerticalLine
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyLineUtils
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState

internal class HighlightDrawBehind(
    private val horizontalOffsetPx: Long,
    private val lineColor: Long,
    private val lineShape: Density,
    private val startStateProvider: Lazy<ReplyState>,
    private val endStateProvider: Lazy<ReplyState?>,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // The x coordinate is kept in the upper 32 bits of the packed Long, so a value holding x =
        // 10 in its high half gives 10f.
        val offset = (horizontalOffsetPx shr 32).toInt().toFloat()
        drawScope.drawContext.transform.translate(left = offset, top = 0f)
        try {
            if (ReplyLineUtils.shouldShowAvatar(
                    startState = startStateProvider.value,
                    endState = endStateProvider.value,
                )
            ) {
                drawVerticalLine(drawScope, lineColor, lineShape)
            }
        } finally {
            // Undoing the translation in finally restores the canvas even if drawing throws, so
            // later drawing in the same scope is not shifted.
            drawScope.drawContext.transform.translate(
                left = -(horizontalOffsetPx shr 32).toInt().toFloat(),
                top = -0f,
            )
        }
    }
}
