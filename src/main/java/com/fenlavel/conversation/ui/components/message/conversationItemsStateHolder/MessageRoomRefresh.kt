/*
 * Asks the holder to refresh the room of one captured message, using that message's roomId.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.messages.Message

internal class MessageRoomRefresh(
    private val impl: ConversationItemsStateHolderImpl,
    private val message: Message,
) {
    suspend operator fun invoke() {
        impl.roomUpdate(message.roomId)
    }
}
