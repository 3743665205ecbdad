/*
 * Binds one message to the callback so the callback can be invoked later with no arguments.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.database.persistent.messages.Message2

private class EncryptedMessageDisplayed(
    private val onEncryptedMessageDisplayed: Function1<Message2, Unit>,
    private val message: Message2
) : Function0<Unit> {
    override fun invoke() {
        onEncryptedMessageDisplayed(message)
    }
}
