/*
 * Draw lambda that adds a vertical connector line, shifted right by the high 32 bits of offset,
 * only when ReplyLineResolver.shouldShowAvatar holds for the previous and current ReplyState.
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

class SelectionHighlightDraw(
    val offset: Long,
    val color: Long,
    val density: Density,
    val previousState: Lazy<ReplyState>,
    val currentState: Lazy<ReplyState>
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        // Horizontal part of the packed offset
        val x = (offset shr 32).toInt().toFloat()
        scope.drawContext.transform.translate(x, 0f)
        try {
            // Reading value on each Lazy computes it at first access and reuses it on later draws.
            if (ReplyLineUtils.ReplyLineResolver.shouldShowAvatar(
                    previousState.value, currentState.value
                )
            ) {
                ConnectorLinesKt.drawVerticalLine(scope, color, density)
            }
        } finally {
            // Undoes the shift even if drawing throws, so the shared transform is left as it was
            // found.
            scope.drawContext.transform.translate(-x, -0f)
        }
    }
}
