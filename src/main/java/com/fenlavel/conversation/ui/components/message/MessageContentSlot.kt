/*
 * Serves as the slot that a bubble layout calls with its measured width and modifier, choosing
 * what to draw from the compact and expanded flags and the message type. An expanded, non-compact
 * item records its width in expandedState and draws an ImageBubble. A non-compact location message
 * draws LocationMessageContent behind obscuring and blur modifiers. Any other combination draws
 * nothing.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.fenlavel.chat.booper.connect.ui.sheet.FsvUpdateActionAlt
import com.fenlavel.conversation.ui.ConversationUiState
import com.fenlavel.conversation.ui.components.content.LocationMessageContent
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import links.LinkHandler
import rendering.RenderContext

class MessageContentSlot(
    val isCompact: Boolean,
    val isExpanded: Boolean,
    val timestamp: Long,
    val message: MessageEntity,
    val onClick: (MessageEntity) -> Unit,
    val isFromMe: Boolean,
    val conversationState: ConversationUiState,
    val bubbleState: BubbleState,
    val layoutConfig: BubbleLayoutConfig,
    val isEditable: Boolean,
    val contentSlot: Function3<*, *, *, *>,
    val actions: BubbleActions,
    val linkHandler: LinkHandler,
    renderContext: RenderContext,
    val onLongPress: Function2<*, *, *>,
    val onReply: Function1<*, *>,
    val itemState: TimeFormatter,
    val expandedState: MutableState<Dp?>,
    val menuOpenState: MutableState<BubbleCoordinates?>,
) : @Composable (Dp, Modifier) -> Unit {
    @Composable
    override fun invoke(width: Dp, modifier: Modifier) {
        // isCompact wins over isExpanded, so a compact item never reaches either branch.
        if (!isCompact && isExpanded) {
            // only the upper 32 bits of the packed value are checked
            val isSingle = (timestamp shr 32).toInt() < 0
            // remember the width the bubble was laid out with
            expandedState.value = width
            // Keyed on contentSlot and actions only, so the two state holders are not keys and an
            // instance keeps the holders it first received.
            val fullscreenSlot = remember(contentSlot, actions) {
                FsvUpdateActionAlt(
                    contentSlot,
                    actions,
                    menuOpenState,
                    expandedState,
                )
            }
            // isEditable arrives here as mediaEditable, and the remembered instance arrives as
            // fullscreenSlot.
            ImageBubble(
                modifier = modifier,
                bubbleWidth = width,
                message = message,
                onClick = onClick,
                fromMe = isFromMe,
                isSingle = isSingle,
                conversationState = conversationState,
                bubbleState = bubbleState,
                layoutConfig = layoutConfig,
                mediaEditable = isEditable,
                fullscreenSlot = fullscreenSlot,
            )
        } else if (!isCompact && message.type == MessageContentType.LOCATION) {
            // Obscuring is applied before blur, both take layoutConfig, and itemState goes in as
            // the third argument.
            LocationMessageContent(
                modifier.obscureClickable(layoutConfig).blurContent(layoutConfig), message, itemState
            )
        }
    }
}
