/*
 * Kinds of reply line a conversation item can use.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

enum class ReplyLineType {
    VERTICAL_LINE,
    FROM_ME,
    TO_ME,
    LOOP,
}
