package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * What a reply's quote (ReplyContent) shows of the message it replies to: still loading, missing
 * (not in the store), or loaded, with the replied-to message.
 */
sealed interface ReplyState {
    data object Loading : ReplyState
    data object Missing : ReplyState
    data class Loaded(val message: MessageEntity) : ReplyState
}
