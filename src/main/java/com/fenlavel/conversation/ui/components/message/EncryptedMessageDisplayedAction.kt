package com.fenlavel.conversation.ui.components.message

import com.fenlavel.database.persistent.messages.Message

internal class EncryptedMessageDisplayedAction(
    private val onEncryptedMessageDisplayed: (Message) -> Unit,
    private val message: Message,
) : () -> Unit {
    override fun invoke() {
        // Each call reports the same captured message; repeated calls are not filtered here.
        onEncryptedMessageDisplayed(message)
    }
}
