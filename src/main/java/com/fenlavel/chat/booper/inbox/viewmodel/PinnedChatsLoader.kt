package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class PinnedChatsLoader(private val model: InboxViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val pinnedChats = model.inboxRepo.getPinnedChats(MAX_PINNED_ITEMS)
        // Bridge order is read once; later bridge changes don't re-sort these chats.
        val bridgeOrder = model.bridgeItemsState.flow.value
        val sortedPinnedChats = model.sortPinnedChats(pinnedChats, bridgeOrder)

        // Only pinnedChats changes; other count fields are kept.
        model.state.update {
            it.copy(pinnedChats = kp.a_2.i(sortedPinnedChats))
        }
    }

    companion object {
        private const val MAX_PINNED_ITEMS = 9
    }
}
