package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.database.persistent.messages.Message2

internal class ContextMenuRemoveReaction(
    private val messageActions: MessageActions,
    private val displayedMessage: MutableState<Message2>,
) : (String) -> Unit {
    /**
     * Like ContextMenuAddReaction, this targets the message displayed at call time, not at
     * construction.
     */
    override fun invoke(reaction: String) {
        messageActions.removeReaction(displayedMessage.value, reaction)
    }
}
