/*
 * Same drawing as SelectionHighlightDraw: shift by the high half of offset, draw a vertical line
 * when shouldShowAvatar accepts the two states, then shift back.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import chat.connector.ConnectorLinesKt
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyLineUtils
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState
import kotlin.Function1
import kotlin.Lazy
import kotlin.Unit

class SelectionHighlightDrawAlt(
    val offset: Long,
    val color: Long,
    val density: Density,
    val previousState: Lazy<ReplyState>,
    val currentState: Lazy<ReplyState>
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        // Horizontal part of the packed offset
        val x = (offset shr 32).toInt().toFloat()
        // With offset 0x00000010_00000000 the shift is 16 in x and 0 in y.
        scope.drawContext.transform.translate(x, 0f)
        try {
            if (ReplyLineUtils.ReplyLineResolver.shouldShowAvatar(
                    previousState.value, currentState.value
                )
            ) {
                ConnectorLinesKt.drawVerticalLine(scope, color, density)
            }
        } finally {
            // The finally block runs whether or not the line is drawn, restoring the origin.
            scope.drawContext.transform.translate(-x, -0f)
        }
    }
}
