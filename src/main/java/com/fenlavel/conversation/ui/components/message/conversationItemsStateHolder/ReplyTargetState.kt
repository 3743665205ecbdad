package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * What a timeline row knows of the message it replies to and of its thread. Pending holds them as
 * the row was read (the replied-to message, its body, and the thread root, its header), before the
 * grouping works out the row's reply state from its neighbours.
 */
sealed interface ReplyTargetState {
    data class Pending(val replyTo: MessageEntity?, val threadRoot: MessageEntity?) : ReplyTargetState
}
