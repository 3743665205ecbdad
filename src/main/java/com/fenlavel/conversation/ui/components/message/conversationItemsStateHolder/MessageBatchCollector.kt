/*
 * Turns one loaded batch of back and forward messages into holder state. It first records both
 * batch sizes. Then it takes one of three paths. An empty batch for an anchored start resets the
 * starting point to end of chat. A forward batch shorter than its limit marks pagination as ended
 * and keeps collecting live message updates for the rooms. Any other batch is grouped and
 * published as a Loaded state.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.conversation.ui.ScrollStartingPoint
import com.fenlavel.conversation.ui.ScrollStartingPoint.EndOfChat
import com.fenlavel.conversation.ui.ScrollStartingPoint.EventAnchor
import com.fenlavel.conversation.ui.ScrollStartingPoint.EventOffset
import com.fenlavel.database.persistent.messages.Message
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.f
import kotlinx.coroutines.flow.map
import logging.Logging

internal class MessageBatchCollector(
    private val impl: ConversationItemsStateHolderImpl,
    private val startingPoint: ScrollStartingPoint,
    private val roomIds: List<String>,
    private val forwardLimit: Long,
    private val backLimit: Long,
) : suspend (Pair<List<Message>, List<Message>>) -> Unit {
    override suspend fun invoke(value: Pair<List<Message>, List<Message>>) {
        val (backMessages, forwardMessages) = value

        impl.backMessageCount.value = backMessages.size
        impl.forwardMessageCount.value = forwardMessages.size
        // Forward messages come first in the combined list: 3 forward and 5 back give 8 messages,
        // with the 3 forward ones leading.
        val flattenedMessages = forwardMessages + backMessages

        // An empty batch at EndOfChat skips this branch. It then reaches the end-of-data check,
        // because 0 is below any positive forward limit.
        if (flattenedMessages.isEmpty() && startingPoint !is EndOfChat) {
            val eventId = (startingPoint as? EventAnchor)?.eventId ?: (startingPoint as? EventOffset)?.eventId
            Logging.logger
                .tag("ConversationItems")
                .debug("Event \"$eventId\" not found in rooms (${roomIds.joinToString()}) for sp=$startingPoint, falling back to end-of-chat")
            // Only the starting point changes here. The items state is left as it was.
            impl.startingPointState.value = EndOfChat
            Logging.logger.tag("CVVMDBG").info("Empty message list")
            return
        }

        // Fewer forward messages than requested means no newer ones were found. For example, a
        // limit of 50 with 12 returned counts as the end. With a limit of Long.MAX_VALUE this is
        // always true.
        val reachedEnd = forwardMessages.size.toLong() < forwardLimit
        if (reachedEnd) {
            // Long.MAX_VALUE is the unbounded marker. Once it is set, pagination state and the
            // limit are not written again.
            if (forwardLimit != Long.MAX_VALUE) {
                impl.paginationState.value = PaginationState.End
                impl.forwardLimitState.value = Long.MAX_VALUE
            }
            // collectLatest keeps suspending while updates arrive. Each new update cancels the
            // handling of the previous one, and every update is applied against this same batch.
            impl
                .messageEvents
                .updates
                .map { updates -> updates.messageUpdatesFor(roomIds) }
                .f()
                .collectLatest { update ->
                    impl.messageUpdates(update, flattenedMessages, startingPoint, backMessages, forwardMessages, backLimit, forwardLimit, roomIds)
                }
        } else {
            // Grouping starts from an empty list, so the published items come only from this
            // batch.
            val (messagesToShow, unreadMessageId) =
                impl.messageGrouper.groupMessages(emptyList(), flattenedMessages, startingPoint)
            Logging.logger.tag("ConversationItems").info(
                "Loaded ${flattenedMessages.size}(b=${backMessages.size},f=${forwardMessages.size}) messages with limits of b=$backLimit,f=$forwardLimit for chatId: ${impl.chatId}, roomIds: ${roomIds.joinToString(" ")}, haven't reached end yet, sp=$startingPoint"
            )
            Logging.logger.tag("CVVMDBG").info("Updating messages")
            impl.conversationItemsState.value = ConversationItemsState.Loaded(messagesToShow, unreadMessageId, backMessages.size, backLimit)
        }
    }
}
