/*
 * Wraps one Long as a MessageListListener; toString prints SendLaterScheduled(value).
 */
package com.fenlavel.conversation.ui.components.message

data class SendLaterScheduledState(val value: Long) : MessageListListener {
    override fun toString(): String = "SendLaterScheduled($value)"
}
