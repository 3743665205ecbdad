package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder

/** Refreshes the reply count for a thread through the items state holder. */
internal class ReplyCountRefresher(
    private val receiver: ConversationItemsStateHolder,
) : (String, String) -> Unit {
    /**
     * Both ids are passed through unchanged and in the same order.
     */
    override fun invoke(threadId: String, renderedThreadId: String) {
        receiver.refreshReplyCount(threadId, renderedThreadId)
    }
}
