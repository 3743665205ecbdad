/*
 * Draws one row's reply connector into a DrawScope after shifting x by the high 32 bits of offset.
 * The ReplyState chooses the path: nothing for NoReply, a vertical line or from-me connector for a
 * thread root that is not alone, and one shared DrawReplyLine call for FirstReply and Reply. The
 * shift is undone in finally.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import chat.connector.ConnectorLinesKt
import com.fenlavel.conversation.model.MessageGroup
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyLineType
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState
import com.fenlavel.theme.Dimens
import kotlin.Function1
import kotlin.Unit

// Draws the reply line decorations behind a message
class MessageGroupDecorations(
    val offset: Long,
    val replyState: ReplyState,
    val isFirst: Boolean,
    val topPadding: Float,
    val padding: androidx.compose.foundation.layout.v2_2,
    val color: Long,
    val density: Density,
    val isLast: Boolean,
    val isLastInGroup: Boolean,
    val group: MessageGroup
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        val state = replyState
        val groupType = group.type
        // Shifting right by 32 keeps the high half of the packed Long, so offset
        // 0x0000001E_00000000 gives x = 30f; the low half is ignored.
        val x = (offset shr 32).toInt().toFloat()
        scope.drawContext.transform.translate(x, 0f)
        // Pairing translate with its inverse in try/finally leaves the shared draw transform as it
        // was, even if a draw call throws.
        try {
            when (state) {
                ReplyState.NoReply -> { /* no-op */ }
                is ReplyState.ThreadRoot -> {
                    // A root with isAlone set draws nothing, whatever its line type.
                    if (!state.isAlone) {
                        when (state.replyLineType) {
                            ReplyLineType.VERTICAL_LINE -> {
                                // First rows measure from topPadding minus threadLineTopOffset,
                                // others from padding.d minus threadLineBottomOffset; topPadding
                                // 20 with a top offset of 4 gives 16.
                                val bottomPadding = if (isFirst) {
                                    topPadding - Dimens.threadLineTopOffset
                                } else {
                                    padding.d - Dimens.threadLineBottomOffset
                                }
                                @Suppress("UNUSED_VARIABLE")
                                val lineWidth = ConnectorLinesKt.lineWidth
                                @Suppress("UNUSED_VARIABLE")
                                val colorStability = androidx.compose.ui.graphics.e0_2.n
                                ConnectorLinesKt.drawVerticalLineWithBottomPadding(scope, color, density, bottomPadding)
                            }
                            ReplyLineType.FROM_ME -> {
                                ConnectorLinesKt.drawFromMeConnector(scope, color, density, topPadding)
                            }
                            // Roots of these two types draw nothing.
                            ReplyLineType.TO_ME,
                            ReplyLineType.LOOP -> { /* no-op */ }
                        }
                    }
                }
                is ReplyState.FirstReply -> {
                    // True only for the last row of its group when that group is Singular or End;
                    // any other type, or a row that is not last, gives false.
                    val shouldDrawVertical = isLastInGroup && (groupType == MessageGroup.Type.Singular || groupType == MessageGroup.Type.End)
                    ConversationListMessageKt.DrawReplyLine(
                        scope,
                        state.replyLineType,
                        isLast,
                        isFirst,
                        shouldDrawVertical,
                        state.isTerminal,
                        color,
                        topPadding,
                        density
                    )
                }
                is ReplyState.Reply -> {
                    // Identical to the FirstReply call; only replyLineType and isTerminal come
                    // from the state.
                    val shouldDrawVertical = isLastInGroup && (groupType == MessageGroup.Type.Singular || groupType == MessageGroup.Type.End)
                    ConversationListMessageKt.DrawReplyLine(
                        scope,
                        state.replyLineType,
                        isLast,
                        isFirst,
                        shouldDrawVertical,
                        state.isTerminal,
                        color,
                        topPadding,
                        density
                    )
                }
            }
        } finally {
            scope.drawContext.transform.translate(-x, -0f)
        }
    }
}
