/*
 * Binds a message entity to a callback, so invoking this no-argument function reports that
 * message.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.database.persistent.messages.MessageEntity

internal class EncryptedMessageDisplayedAction(
    private val onEncryptedMessageDisplayed: (MessageEntity) -> Unit,
    private val message: MessageEntity,
) : () -> Unit {
    override fun invoke() {
        onEncryptedMessageDisplayed(message)
    }
}
