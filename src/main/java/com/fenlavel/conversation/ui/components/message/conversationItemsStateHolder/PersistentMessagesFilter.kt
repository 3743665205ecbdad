/*
 * Removes old messages whose ids are in the holder's consumed ids, which includes excluded ids
 * seen among new messages. That collection lives on the holder, so it carries over between calls.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.messages.Message

internal class PersistentMessagesFilter(
    private val impl: ConversationItemsStateHolderImpl
) {
    suspend operator fun invoke(
        persistentNewMessages: List<Message>,
        persistentOldMessages: List<Message>
    ): Pair<List<Message>, List<Message>> {
        // Remember excluded ids that showed up among the new messages
        persistentNewMessages.forEach { message ->
            if (message.id in impl.excludedIds) {
                impl.consumedIds.add(message.id)
            }
        }

        // For example, if excluded id 7 once arrives in a new batch, later calls also drop id 7
        // from the old messages.
        val persistentOldMessagesFiltered = persistentOldMessages.filter { message ->
            message.id !in impl.consumedIds
        }

        return Pair(persistentNewMessages, persistentOldMessagesFiltered)
    }
}
