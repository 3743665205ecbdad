/*
 * Captures a message so a no-argument click action can forward it to the file callback.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.database.persistent.messages.Message2

private class FileClickHandler(
    private val onFileClicked: Function1<Message2, Unit>,
    private val message: Message2
) : Function0<Unit> {
    override fun invoke() {
        onFileClicked(message)
    }
}
