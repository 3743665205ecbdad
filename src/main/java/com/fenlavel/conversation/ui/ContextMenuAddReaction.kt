package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.database.persistent.messages.Message2

internal class ContextMenuAddReaction(
    private val messageActions: MessageActions,
    private val displayedMessage: MutableState<Message2>,
) : (String) -> Unit {
    /**
     * The state is read on each call, so the reaction goes to the message displayed at that
     * moment.
     */
    override fun invoke(reaction: String) {
        messageActions.addReaction(displayedMessage.value, reaction)
    }
}
