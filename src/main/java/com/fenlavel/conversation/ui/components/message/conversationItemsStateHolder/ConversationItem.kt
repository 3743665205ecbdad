/*
 * Defines the kinds of rows a conversation list can show: unread and protocol separators, a
 * mark-as-read button, date pills, a typing indicator, a debug line, and message-bearing items.
 * Every MessageItem subclass exposes the same message, body, scheduling, reaction, poll and
 * decoration fields, so a renderer can read any of them the same way, and some subclasses supply
 * fixed values instead of taking them as parameters. The matches method tests an item against a
 * ConversationLambdaAdapter, and only items that override it can ever match.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.android.messageformat.MatrixBodyParseResult
import com.fenlavel.conversation.ui.components.message.ConversationLambdaAdapter
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.database.persistent.messages.PollResponseEntity
import com.fenlavel.database.persistent.messages.ReactionEntity
import com.fenlavel.database.persistent.messages.ScheduledMessageEntity
import app.inbox.PreviewUser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed class ConversationItem {

    /**
     * Returns false unless overridden, so separators, pills and the typing indicator never match,
     * and neither do Hidden or FakeThreadMessage, even though those two carry a message.
     */
    open fun matches(predicate: ConversationLambdaAdapter): Boolean = false

    sealed class SimpleItem : ConversationItem()

    data object UnreadSeparator : SimpleItem()

    data object MarkAsReadButton : SimpleItem()

    data class ProtocolSeparator(val protocol: String?, val firstMessageId: String) : SimpleItem()

    data class TypingIndicator(val previewUsers: List<PreviewUser>) : ConversationItem()

    /**
     * The base declares reactions, poll responses and decoration as nullable, while each subclass
     * below narrows them to non-null values.
     */
    sealed class MessageItem : ConversationItem() {

        abstract val preFormattedBody: MatrixBodyParseResult?
        abstract val message: MessageEntity2
        abstract val scheduledSendInfo: ScheduledMessageEntity?
        abstract val reactions: ImmutableList<ReactionEntity>?
        abstract val pollResponses: ImmutableList<PollResponseEntity>?
        abstract val conversationItemDecoration: ConversationItemDecoration?
    }

    data class Notice(
        override val message: MessageEntity2,
        override val preFormattedBody: MatrixBodyParseResult?,
        override val scheduledSendInfo: ScheduledMessageEntity?,
        override val reactions: ImmutableList<ReactionEntity>,
        override val pollResponses: ImmutableList<PollResponseEntity>,
        override val conversationItemDecoration: ConversationItemDecoration,
    ) : MessageItem() {
        /**
         * Comparing with == true means a null result from the predicate counts as no match.
         */
        override fun matches(predicate: ConversationLambdaAdapter): Boolean = predicate(message) == true
    }

    data class FakeThreadMessage(
        override val message: MessageEntity2,
        override val preFormattedBody: MatrixBodyParseResult? = null,
        override val scheduledSendInfo: ScheduledMessageEntity? = null,
    ) : MessageItem() {
        /**
         * Properties declared in the body, not the constructor, are left out of this data class's
         * equals, hashCode, copy and toString.
         */
        override val reactions: ImmutableList<ReactionEntity> = persistentListOf()
        override val pollResponses: ImmutableList<PollResponseEntity> = persistentListOf()
        /**
         * Fixed decoration: a fake thread message is never shown as being replied to or edited.
         */
        override val conversationItemDecoration: ConversationItemDecoration = ConversationItemDecoration(replyingTo = false, isBeingEdited = false)
    }

    data class MessageWithThreadInfo(
        override val message: MessageEntity2,
        override val preFormattedBody: MatrixBodyParseResult?,
        override val scheduledSendInfo: ScheduledMessageEntity?,
        override val reactions: ImmutableList<ReactionEntity>,
        override val pollResponses: ImmutableList<PollResponseEntity>,
        val threadInfo: ReplyTargetState,
        override val conversationItemDecoration: ConversationItemDecoration,
    ) : MessageItem() {
        override fun matches(predicate: ConversationLambdaAdapter): Boolean = predicate(message) == true
    }

    data class DatePill(
        val timestamp: Long,
        val formattedDate: String,
        val formattedTime: String,
        val attachedToEventId: String,
        val protocol: String?,
    ) : SimpleItem()

    data class Hidden(
        override val message: MessageEntity2,
        override val scheduledSendInfo: ScheduledMessageEntity?,
        override val reactions: ImmutableList<ReactionEntity>,
        override val pollResponses: ImmutableList<PollResponseEntity>,
    ) : MessageItem() {
        /**
         * A hidden item carries no parsed body and gets the same fixed empty decoration as
         * FakeThreadMessage.
         */
        override val preFormattedBody: MatrixBodyParseResult? = null
        override val conversationItemDecoration: ConversationItemDecoration = ConversationItemDecoration(replyingTo = false, isBeingEdited = false)
    }

    data class MessageStack(
        val messages: ImmutableList<MessageEntity2>,
        override val scheduledSendInfo: ScheduledMessageEntity?,
        override val reactions: ImmutableList<ReactionEntity>,
        override val pollResponses: ImmutableList<PollResponseEntity>,
        val threadInfo: ReplyTargetState,
        override val conversationItemDecoration: ConversationItemDecoration,
    ) : MessageItem() {
        /**
         * The stack's representative message is its first entry. first() throws
         * NoSuchElementException on an empty list, so a stack must hold at least one message.
         */
        override val message: MessageEntity2
            get() = messages.first()

        /**
         * Stacks carry no single pre-parsed body.
         */
        override val preFormattedBody: MatrixBodyParseResult? = null

        /**
         * The stack matches if any one of its messages matches. For example, with three messages
         * where only the second returns true, the result is true, and a null from the predicate
         * counts as no match.
         */
        override fun matches(predicate: ConversationLambdaAdapter): Boolean = messages.any { predicate(it) == true }
    }

    data class DebugLine(val text: String = "--- pageless data below ---") : ConversationItem()
}
