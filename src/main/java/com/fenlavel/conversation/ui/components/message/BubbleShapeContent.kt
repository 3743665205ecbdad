/*
 * Turns a three-argument bubble callback into a call to the six-argument onAction, adding the
 * stored item and highlight flag and passing null as the fifth argument.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Dp
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationListItem

internal class BubbleShapeContent(
    private val onAction: (BubbleCoordinates, Dp, ConversationListItem.WithMessage, Boolean, Any?, MessageBubbleShapeType) -> Unit,
    private val item: ConversationListItem?,
    private val isHighlighted: Boolean,
) : (BubbleCoordinates, Dp, MessageBubbleShapeType) -> Unit {
    override fun invoke(coordinates: BubbleCoordinates, width: Dp, bubbleShape: MessageBubbleShapeType) {
        // The cast happens on each call, not at construction, so a null item or an item that is
        // not WithMessage throws only when the callback fires.
        val msgItem = item as ConversationListItem.WithMessage
        onAction(coordinates, width, msgItem, isHighlighted, null, bubbleShape)
    }
}
