/*
 * Removes any send-later schedule from the composer draft and keeps the rest of the draft
 * unchanged.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder

internal class ClearSendLater(
    private val holder: MessageComposerStateHolder,
) : () -> Unit {
    override fun invoke() {
        holder.draftState.update { it.copy(sendLater = null) }
    }
}
