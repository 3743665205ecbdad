/*
 * Returns the view model's shared thread items state holder, found by applying
 * ThreadItemsStateHolderUpdater with the thread id and key to the current reference value.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PagingThreadItemsStateHolder

private class GetThreadItemsStateHolderAction(
    private val receiver: ConversationViewModel,
) : Function2<String, String, PagingThreadItemsStateHolder> {
    override fun invoke(
        threadId: String,
        threadKey: String,
    ): PagingThreadItemsStateHolder {
        val threadStateHolder = receiver.itemsStateHolderRef
            .updateAndGet(ThreadItemsStateHolderUpdater(threadId, threadKey, receiver))!!
        return threadStateHolder
    }
}
