/*
 * Passes new and old messages back as a pair without changes, except that the old list is copied
 * with toList.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.messages.Message

internal class MessageStreamsAround() {
    suspend operator fun invoke(
        persistentNewMessages: List<Message>,
        persistentOldMessages: List<Message>,
    ): Pair<List<Message>, List<Message>> {
        return Pair(persistentNewMessages, persistentOldMessages.toList())
    }
}
