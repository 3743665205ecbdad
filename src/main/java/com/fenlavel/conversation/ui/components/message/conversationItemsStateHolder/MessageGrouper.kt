package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.conversation.ui.ConversationScrollTarget
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.PollResponseEntity
import com.fenlavel.database.persistent.messages.ReactionEntity
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Turns a page of the timeline's messages (newest first) into the list's items, in the same order:
 * a notice row for a notice, a hidden row for the hidden kinds, a message row otherwise, which holds
 * the message it replies to and its thread root when they are on the page, and each with its
 * [reactions] (the rooms' stored reactions to its event), a poll's row with its [pollResponses]. An item of the previous
 * list whose message is unchanged is kept as it was. The second value is the index of the starting
 * point's event, null at the end of the chat or when the event is not on the page.
 */
class MessageGrouper {
    fun group(
        previousItems: List<ConversationItem>,
        messages: List<MessageEntity>,
        startingPoint: ConversationScrollTarget,
        reactions: List<ReactionEntity> = emptyList(),
        pollResponses: List<PollResponseEntity> = emptyList(),
    ): Pair<List<ConversationItem>, Int?> {
        val previous = previousItems.filterIsInstance<ConversationItem.MessageItem>().associateBy { it.message }
        val byEventId = messages.associateBy { it.originalId }
        val reactionsByEvent = reactions.groupBy { it.chatId to it.originalId }
        val responsesByPoll = pollResponses.groupBy { it.chatId to it.originalId }
        val items = messages.map { message ->
            previous[message] ?: toItem(message, byEventId, reactionsByEvent[message.roomId to message.originalId].orEmpty(), responsesByPoll[message.roomId to message.originalId].orEmpty())
        }
        val targetEventId = when (startingPoint) {
            is ConversationScrollTarget.EndOfChat -> null
            is ConversationScrollTarget.Event -> startingPoint.eventId
            is ConversationScrollTarget.Anchor -> startingPoint.eventId
        }
        val targetIndex = targetEventId?.let { eventId -> messages.indexOfFirst { it.originalId == eventId }.takeIf { it >= 0 } }
        return items to targetIndex
    }

    private fun toItem(message: MessageEntity, byEventId: Map<String, MessageEntity>, reactions: List<ReactionEntity>, pollResponses: List<PollResponseEntity>): ConversationItem {
        val decoration = ConversationItemDecoration(replyingTo = false, isBeingEdited = false)
        return when {
            message.isHiddenType -> ConversationItem.Hidden(message, null, persistentListOf(), persistentListOf())
            message.type == MessageContentType.NOTICE ->
                ConversationItem.Notice(message, null, null, reactions.toPersistentList(), persistentListOf(), decoration)
            else -> ConversationItem.MessageWithThreadInfo(
                message,
                null,
                null,
                reactions.toPersistentList(),
                pollResponses.toPersistentList(),
                ReplyTargetState.Pending(
                    replyTo = message.inReplyToId?.let { byEventId[it] },
                    threadRoot = message.threadId?.let { byEventId[it] },
                ),
                decoration,
            )
        }
    }
}
