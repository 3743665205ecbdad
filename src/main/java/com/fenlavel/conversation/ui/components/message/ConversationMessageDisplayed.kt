/*
 * Asks the message actions to mark a message as displayed to the user.
 */
package com.fenlavel.conversation.ui.components.message

import I3.a_2
import com.fenlavel.database.persistent.messages.Message2

internal fun markDisplayedMessage(message: Message2, messageActions: com.fenlavel.conversation.ui.components.message.MessageActions) {
    if (!a_2.a) {
        // Only messages not yet displayed that need a receipt are marked, and only while a_2.a is
        // false.
        if (message.displayed.not() && message.needsDisplayReceipt) {
            messageActions.markDisplayed(message, "Displayed to user")
        }
    }
}
