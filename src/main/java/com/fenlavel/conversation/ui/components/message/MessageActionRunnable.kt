/*
 * A function object that always calls callback first and then dispatches the message by kind. Kind
 * 0 goes to the view model's onMessageActionSelected, and any other value goes to
 * actions.onMessageActionInvoked.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity

class MessageActionRunnable(
    val callback: () -> Unit,
    val actions: MessageActions,
    val message: MessageEntity,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                callback()
                actions.conversationViewModel.onMessageActionSelected(message)
            }

            else -> {
                callback()
                actions.onMessageActionInvoked(message)
            }
        }
    }

}
