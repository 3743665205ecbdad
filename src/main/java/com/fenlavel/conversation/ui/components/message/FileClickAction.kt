/*
 * Binds a message entity to a file-click callback, so invoking this no-argument function passes
 * that message on.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.database.persistent.messages.MessageEntity

internal class FileClickAction(
    private val onFileClicked: (MessageEntity) -> Unit,
    private val message: MessageEntity,
) : () -> Unit {
    override fun invoke() {
        onFileClicked(message)
    }
}
