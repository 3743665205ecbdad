/*
 * A function object that runs callback and then forwards the message to the conversation view
 * model. Kind 0 calls onMessageOptionToggled with false, and every other kind calls
 * onMessageOptionSelected.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity

class MessageOptionAction(
    val callback: () -> Unit,
    val actions: MessageActions,
    val message: MessageEntity,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                callback()
                actions.conversationViewModel.onMessageOptionToggled(message, false)
            }

            else -> {
                callback()
                actions.conversationViewModel.onMessageOptionSelected(message)
            }
        }
    }

}
