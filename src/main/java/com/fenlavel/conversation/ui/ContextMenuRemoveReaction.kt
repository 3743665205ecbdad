/*
 * Callback that removes a given reaction from the message held in the shared state.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.database.persistent.messages.MessageEntity

internal class ContextMenuRemoveReaction(
    private val messageActions: MessageActions,
    private val displayedMessage: MutableState<MessageEntity>,
) : (String) -> Unit {
    override fun invoke(reaction: String) {
        // The state is read when the callback runs, not when it is built.
        messageActions.removeReaction(displayedMessage.value, reaction)
    }
}
