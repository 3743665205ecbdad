/*
 * Turns a list index into a key object. It peeks at the item stored there and combines a per-type
 * prefix with that item's identifying field, and it is passed around as an (Int) -> Any function.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

/**
 * Builds the list key of the item at the given index.
 */
internal class ConversationItemKey(
    private val peek: (Int) -> ConversationItem?,
) : (Int) -> Any {
    override fun invoke(
        p1: Int,
    ): Any {
        val item = peek(p1)
        // When peek returns null, the slot is keyed by its index instead; for example, index 7
        // gives "null_7".
        if (item == null) {
            return "null_$p1"
        }
        // The prefix keeps kinds apart, so a message and a notice with id 42 get "message_42" and
        // "notice_42". The unread separator and the typing overflow use fixed keys, so two of
        // either in one list would share a key.
        return when (val cvItem = item) {
            is ConversationItem.DateItem -> {
                "date_${cvItem.key}"
            }
            is ConversationItem.ProtocolItem -> {
                "protocol_${cvItem.protocol}"
            }
            is ConversationItem.FullMessageItem -> {
                "message_${cvItem.message.id}"
            }
            is ConversationItem.UnknownItem -> {
                // No key is built for this item type; it always fails.
                throw NullPointerException()
            }
            is ConversationItem.NoticeItem -> {
                "notice_${cvItem.message.id}"
            }
            is ConversationItem.UnreadSeparatorItem -> {
                "unreadSeparator"
            }
            is ConversationItem.TypingUserItem -> {
                "typingUser_${cvItem.userId}"
            }
            is ConversationItem.TypingOverflowItem -> {
                "typingOverflow"
            }
            is ConversationItem.HiddenItem -> {
                "hidden_${cvItem.message.id}"
            }
            is ConversationItem.DebugLineItem -> {
                "debugline_${cvItem.text}"
            }
        }
    }
}
