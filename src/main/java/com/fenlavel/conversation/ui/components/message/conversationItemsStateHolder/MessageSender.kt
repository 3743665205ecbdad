/*
 * Derives sender identifiers: a name that prefers the echo id over the original id, and a string
 * key that gives headers, missing messages and per-message senders distinct values.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.messages.MessageEntity

internal fun MessageEntity.getSenderName(): String {
    val echoId = echoInfo?.echoId
    return echoId ?: originalId
}

/**
 * Example: contact 7 with per-message sender 3 yields "pm_sender_7_3", without one "sender_7";
 * both header kinds return "header".
 */
fun ConversationItem.getSenderKey(): String {
    return when (this) {
        is ConversationItem.DatePill -> "header"
        is ConversationItem.ProtocolSeparator -> "header"
        is ConversationItem.MessageWithThreadInfo -> {
            val msg = message ?: return "null_sender"
            val contactId = msg.senderContactId
            val pmId = msg.perMessageSenderId

            if (pmId != null) {
                "pm_sender_${contactId}_$pmId"
            } else {
                "sender_$contactId"
            }
        }
        else -> "null_sender"
    }
}
