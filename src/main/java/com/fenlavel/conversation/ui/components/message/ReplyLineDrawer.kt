/*
 * Draw callback for the line that connects a reply. It picks a line helper from the reply state's
 * root line type and passes the line colour and density to it. Only the offset's x is used; the
 * vertical offset is always zero.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState
import com.fenlavel.theme.Dimensions
import replylines.draw
import replylines.drawStertVerticleLine
import replylines.drawVertical

internal class ReplyLineDrawer(
    private val offset: IntOffset,
    private val replyState: ReplyState,
    private val isOutgoing: Boolean,
    private val lineColor: Color,
    private val drawStyle: Density
) : (DrawScope) -> Unit {
    override fun invoke(size: DrawScope) {
        val x = this.offset.x.toFloat()
        // Draws shifted by the horizontal offset and shifts back afterwards
        size.translate(left = x, top = 0.0f) {
            // The cast throws unless replyState is a FirstReply. The branch is chosen by the
            // ordinal of rootReplyLineType, so reordering that enum changes which line gets drawn.
            when ((replyState as ReplyState.FirstReply).rootReplyLineType.ordinal) {
                // For the start line, the inset is reduced by a side-specific amount:
                // outgoingReplyLineOffset for outgoing replies, incomingReplyLineOffset for
                // incoming ones.
                0 -> drawStertVerticleLine(
                    this,
                    lineColor,
                    drawStyle,
                    if (isOutgoing) {
                        Dimensions.replyLineInset - Dimensions.outgoingReplyLineOffset
                    } else {
                        Dimensions.replyLineInset - Dimensions.incomingReplyLineOffset
                    }
                )

                1 -> drawVertical(this, lineColor, drawStyle, Dimensions.replyLineInset)
                // Ordinals 2 and 3 draw the same line.
                2, 3 -> draw(this, lineColor, drawStyle)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
