/*
 * Draws a vertical line behind a conversation item, shifted right by the x of the offset. The line
 * is drawn only when ReplyLineUtils.shouldShowAvatar accepts the previous and next reply states.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyLineUtils
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState
import connector.drawVerticalLine

class ConversationItemDrawBehind(
    private val offset: IntOffset,
    private val prevItem: ReplyState,
    private val nextItem: ReplyState,
    private val color: Color,
    private val shape: Density
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val offsetPx = offset.x.toFloat()
        val drawContext = drawScope.drawContext
        // Translating the canvas lets drawVerticalLine use its own coordinates, and only the
        // horizontal position moves.
        drawContext.transform.translate(offsetPx, 0f)
        try {
            if (ReplyLineUtils.shouldShowAvatar(prevItem, nextItem)) {
                drawScope.drawVerticalLine(color, shape)
            }
        } finally {
            // This sits in finally so the canvas is restored even if the check or the draw throws,
            // and later drawing in this scope is not left shifted.
            drawContext.transform.translate(-offsetPx, -0f)
        }
    }
}
