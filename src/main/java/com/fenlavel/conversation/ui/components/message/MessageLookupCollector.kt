package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListItemInfo
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.database.persistent.messages.Message
import kotlinx.coroutines.flow.FlowCollector

class MessageLookupCollector(
    private val state: ConversationItemsState,
    private val onMessageVisible: (Message) -> Unit,
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        val index = value.firstOrNull()?.index
        var message: Message? = null
        if (index != null) {
            val item = (state as ConversationItemsState.Loaded).items.getOrNull(index)

            if (item is ConversationItem.HeaderItem) {
                message = item.messages.firstOrNull() ?: item.header
            } else if (item is ConversationItem.MessageItem) {
                message = item.messages.firstOrNull() ?: item.message
            } else if (item is ConversationItem.MessageGroup) {
                message = item.messages.firstOrNull() ?: item.allMessages.lastOrNull()
            }
        }
        message?.let {
            onMessageVisible(it)
        }
    }
}
