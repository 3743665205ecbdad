package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class PinnedChatsLoader(private val model: InboxViewModel) {
    suspend operator fun invoke(scope: CoroutineScope, order: String?) {
        val pinnedChats = model.inboxRepo.getPinnedChats(MAX_PINNED_ITEMS)
        // The pinned order is the one this load was started for; a changed order loads the pinned chats again.
        val pinnedOrder = InboxViewModel.ChatIdParser.parseChatIds(order)
        val sortedPinnedChats = model.sortPinnedChats(pinnedChats, pinnedOrder)

        // Only pinnedChats changes; other count fields are kept.
        model.state.update {
            it.copy(pinnedChats = sortedPinnedChats.toImmutableList())
        }
    }

    companion object {
        private const val MAX_PINNED_ITEMS = 9
    }
}
