package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import androidx.compose.ui.unit.Dp

/**
 * Everything the context menu needs about one message bubble. Being a ConversationEvents value, it
 * can be sent wherever conversation events go.
 */
data class MessageContextMenuData(
    val coordinates: BubbleCoordinates?,
    val mediaMaxWidth: Dp?,
    val conversationItem: ConversationItem.MessageItem,
    val sendLaterSettings: SendLaterSettings?,
    val renderedThreadId: String?,
    val isLatest: Boolean,
    val isFakeBubbleForMessageId: String?,
    val renderedBubbleShape: MessageBubbleShapeType,
) : ConversationEvents
