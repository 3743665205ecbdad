package com.fenlavel.conversation.ui.components.message

import unnamed.bgSyncEventCount

data class SendLaterScheduledState(val value: Long) : MessageListListener {
    /**
     * The text is built from value with the given prefix and closing parenthesis.
     */
    override fun toString(): String = bgSyncEventCount.concatWithLong(value, "SendLaterScheduled(", ")")
}
