package com.fenlavel.conversation.ui.components.message

import com.fenlavel.database.persistent.messages.Message

internal class FileClickAction(
    private val onFileClicked: (Message) -> Unit,
    private val message: Message,
) : () -> Unit {
    override fun invoke() {
        // The message is fixed when the action is built, not looked up at click time.
        onFileClicked(message)
    }
}
