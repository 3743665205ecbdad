/*
 * Watches a collection of rooms with new messages and cancels the scheduled messages stored for
 * those rooms. On each cancellation the repository reports as successful, the record is marked
 * "CANCELED_BY_REPLY" and a message-update change is gathered. The gathered changes are broadcast
 * through the change registry, then each affected room's preview is refreshed. Collection starts
 * in the constructor, so creating the repository begins the work.
 */
package com.fenlavel.messages

import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.messages.ScheduledMessage
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import com.fenlavel.inbox.ChatPreviewRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import qs.a_2

class ScheduledMessagesRepository : KoinComponent {
    /**
     * Dependencies are resolved from Koin lazily, on first use inside the collector.
     */
    private val scheduledMessageDao: ScheduledMessageDao by lazy { get() }
    private val messageRepository: MessageRepository by lazy { get() }
    private val chatPreviewRepository: ChatPreviewRepository by lazy { get() }
    /**
     * The named qualifier selects the instance bound as "roomsWithNewMessages".
     */
    private val changeDelegate: BeeperReactiveData by lazy { get(named("roomsWithNewMessages")) }

    init {
        val scope = CoroutineScope(qp.a_2.c + kotlinx.coroutines.g0_2.f())
        // Scheduled messages in rooms that received new messages are canceled
        changeDelegate.data.filter { it.isNotEmpty() }
            .onEach {
                // Changes are gathered across the whole batch so listeners are notified once per
                // emission.
                val updatedRooms = mutableSetOf<Change2.MessageEvent.Update.Message2>()
                scheduledMessageDao.getScheduledMessagesInRooms(it).forEach {
                    a_2.a.m("ScheduledMessagesRepository")
                    a_2.a.a("Found message to cancel $it")
                    val canceledMessages = messageRepository.cancelScheduledMessagesOnReply(it.timestamp, it.scheduledTime, it.roomId)
                    a_2.a.m("ScheduledMessagesRepository")
                    a_2.a.a("Canceled messages: $canceledMessages")
                    // When cancellation reports false, the stored status stays unchanged and no
                    // change is recorded.
                    if (canceledMessages) {
                        scheduledMessageDao.update(it.withStatus("CANCELED_BY_REPLY"))
                        // originalId is null when no stored message matches the timestamp, and the
                        // change is still added.
                        val message = messageRepository.messageDao.getByTimestamp(it.timestamp)
                        updatedRooms.add(
                            Change2.MessageEvent.Update.Message2(
                                it.roomId,
                                message?.originalId
                            )
                        )
                    }
                }
                if (updatedRooms.isNotEmpty()) {
                    ChangeDelegateRegistry.notifyAll(updatedRooms)
                    // Three canceled messages in one room give three changes but only one preview
                    // refresh.
                    updatedRooms.map { it.roomId }.distinct().forEach {
                        chatPreviewRepository.refreshPreview(it)
                    }
                }
            }
            .launchIn(scope)
    }
}
