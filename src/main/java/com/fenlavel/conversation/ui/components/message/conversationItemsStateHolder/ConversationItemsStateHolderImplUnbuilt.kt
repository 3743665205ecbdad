package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

// Members of ConversationItemsStateHolderImpl moved here unchanged (this file stays out of the
// build): nothing calls them, and they name what no file holds: the pending send
// (com.fenlavel.messages.PendingSend) and the holder interface's companion with its bindMessage.

/*
    override fun pendingSendFlow(messages: List<Pair<Message, PendingSend>>, attachment: Boolean) {
        messagesFlow.update { current -> current + messages.map { it.first } }
        messages.forEach { pair -> pendingSends.add(pair.first.eventId) }
        Timber.tag(logTag)
        Timber.d("Pending sends flow has been updated")
    }

    override fun bindItem(
        item: ConversationItem,
        message: Message,
        index: Int,
        composer: Composer,
    ): ConversationItem {
        // Brings the companion's bindMessage extension into scope.
        with(ConversationItemsStateHolder) {
            item.bindMessage(message, composer)
        }
        return item
    }

*/
