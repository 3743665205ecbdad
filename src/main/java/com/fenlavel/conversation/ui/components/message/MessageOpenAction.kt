/*
 * A function object that passes a notice's message to actions.showDevInfo. messageItem must be a
 * ConversationItem.Notice, because the cast throws ClassCastException for any other item.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

class MessageOpenAction(
    val actions: MessageActions,
    val messageItem: ConversationItem,
) : () -> Unit {
    override fun invoke() {
        actions.showDevInfo((messageItem as ConversationItem.Notice).message)
    }

}
