/*
 * Models notification work as sealed event types, covering notifying from a stored message, from a
 * reminder, from IPC data or pending state, handling invite requests, and cancelling. The ordering
 * places AddToNotify and NotifyPending ahead of Cancel, and every other pair compares as equal.
 */
package com.fenlavel.chat.booper.push

import app.chatpreview.ChatPreviewEntity
import com.fenlavel.chat.booper.ipc.IPCDisplayNotification
import com.fenlavel.database.persistent.messages.MessageEntity

sealed class NotificationEvent : Comparable<NotificationEvent> {
    data class NotifyFromReminder(val chatPreview: ChatPreviewEntity) : NotificationEvent()
    /**
     * toString prints only the room ID and event ID, not the message content.
     */
    data class NotifyDbLess(val message: IPCDisplayNotification) : NotificationEvent() {
        override fun toString(): String = "NotifyDbLess(${message.roomId}, ${message.eventId})"
    }
    data object NotifyPending : NotificationEvent()
    /**
     * highPriority defaults to false. toString lists the room ID, original message ID, timestamp
     * and priority, but no message body.
     */
    data class AddToNotify(val message: MessageEntity, val timestamp: Long, val highPriority: Boolean = false) : NotificationEvent() {
        override fun toString(): String =
            "AddToNotify(${message.roomId}, ${message.originalId}, $timestamp, $highPriority)"
    }
    data class NotifyRequestInvite(val roomId: String) : NotificationEvent() {
        override fun toString(): String = "NotifyRequestInvite($roomId)"
    }
    data class CancelRequestInvite(val roomId: String, val requestId: Int?) : NotificationEvent() {
        override fun toString(): String = "CancelRequestInvite($roomId, $requestId)"
    }
    /**
     * initial defaults to false and syncId defaults to null, so only chatId, messageId and reason
     * are required.
     */
    data class Cancel(
        val chatId: Int,
        val messageId: String?,
        val reason: String,
        val initial: Boolean = false,
        val syncId: Long? = null,
    ) : NotificationEvent()

    // Notify events sort before cancellations.
    override fun compareTo(other: NotificationEvent): Int = when {
        (this is AddToNotify || this is NotifyPending) && other is Cancel -> -1
        /**
         * All remaining pairs return 0, including Cancel with Cancel and the invite events, so
         * their relative order depends on how the caller sorts.
         */
        this is Cancel && (other is AddToNotify || other is NotifyPending) -> 1
        else -> 0
    }
}
