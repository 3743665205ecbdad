/*
 * For each triple of back limit, forward limit and starting point, opens a message flow from the
 * DAO and collects it with a MessageBatchCollector built from the same values. End of chat
 * observes the newest messages, combined with the pending-sync flow and persistent updates. An
 * event anchor or offset combines a flow of messages before the event with a flow of messages
 * after it. Because collection uses collectLatest, each newly emitted batch cancels the handling
 * of the previous one.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.conversation.ui.ScrollStartingPoint
import com.fenlavel.conversation.ui.ScrollStartingPoint.EndOfChat
import com.fenlavel.conversation.ui.ScrollStartingPoint.EventAnchor
import com.fenlavel.conversation.ui.ScrollStartingPoint.EventOffset
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import logging.Logging

internal class MessageStreamCollector(
    private val impl: ConversationItemsStateHolderImpl,
    private val roomIds: List<String>,
) : suspend (Triple<Long, Long, ScrollStartingPoint>) -> Unit {
    override suspend fun invoke(value: Triple<Long, Long, ScrollStartingPoint>) {
        val (backLimit, forwardLimit, sp) = value
        Logging.logger.tag("ConversationItems").info(
            "Requesting b=$backLimit,f=$forwardLimit for chatId: ${impl.chatId} roomIds: ${roomIds.joinToString(",")}"
        )
        Logging.logger.tag("CVVMDBG").info("Requesting messages - future shots")

        Logging.logger.tag(impl.logTag).info("Open message stream for $sp in $roomIds")
        val flow =
            when (sp) {
                // Newest messages of the rooms.
                is EndOfChat -> {
                    // Only the back limit is passed here. The forward limit still goes to the
                    // batch collector, which uses it to decide whether the end was reached.
                    impl
                        .messageDao()
                        .observeLatestMessages(roomIds, backLimit, 0L)
                        .combine(impl.pendingSyncFlow, persistentMessageUpdates(impl))
                }

                // Messages before and after the event of the starting point.
                is EventAnchor, is EventOffset -> {
                    // Both starting point variants carry an event id, and both are handled the
                    // same way from here on.
                    val eventId = if (sp is EventAnchor) sp.eventId else (sp as EventOffset).eventId
                    val backFlow = impl.messageDao().observeMessagesBefore(eventId, roomIds, backLimit, 0L)
                    val forwardFlow = impl.messageDao().observeMessagesAfter(eventId, roomIds, forwardLimit, 0L)
                    // aroundMessageTransform merges the two flows into the back and forward pair
                    // that the batch collector destructures.
                    backFlow.combine(forwardFlow, aroundMessageTransform())
                }
            }

        // The limits and starting point given to the collector must match the ones used to open
        // this flow, because it compares batch sizes against them.
        flow.collectLatest(MessageBatchCollector(impl, sp, roomIds, forwardLimit, backLimit))
    }
}
