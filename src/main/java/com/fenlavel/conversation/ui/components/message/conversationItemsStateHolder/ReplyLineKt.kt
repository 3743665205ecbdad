package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState.FirstReply
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState.NoReply
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState.Reply
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState.ThreadRoot

/**
 * Returns true if the reply line of this reply continues below this message.
 */
fun ReplyState.continuesReplyLine(): Boolean {
    val type = replyLineType ?: return false
    return when (type) {
        // The line always continues below itself
        ReplyLineType.LOOP -> true

        // A vertical line stops below a terminal reply, or below a thread root that has no
        // replies.
        ReplyLineType.VERTICAL_LINE -> {
            when (this) {
                is NoReply -> false
                is Reply -> !isTerminal
                is FirstReply -> !isTerminal
                is ThreadRoot -> !isAlone
            }
        }
    }
}

/**
 * Returns true if this message is drawn with a connector to the reply line.
 */
fun ReplyState.hasReplyLineConnector(): Boolean {
    val type = replyLineType ?: return false
    return when (type) {
        ReplyLineType.LOOP -> true

        // A thread root starts the vertical line but has no connector of its own; replies attach
        // to it.
        ReplyLineType.VERTICAL_LINE -> {
            when (this) {
                is NoReply -> false
                is Reply -> true
                is FirstReply -> true
                is ThreadRoot -> false
            }
        }
    }
}

/**
 * NoReply has no line type, so both checks above return false for it.
 */
val ReplyState.replyLineType: ReplyLineType? get() = when (this) {
    is NoReply -> null
    is Reply -> replyLineType
    is FirstReply -> replyLineType
    is ThreadRoot -> replyLineType
}
