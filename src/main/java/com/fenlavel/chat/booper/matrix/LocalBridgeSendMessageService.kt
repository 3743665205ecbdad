/*
 * Sends chat actions for a room through the injected BridgeApi client. Messages, read receipts,
 * reactions and redactions each become calls on that client. The dependencies are resolved lazily
 * through Koin, so matching definitions must be registered before any method first runs. Sending a
 * message hands it to the client, then deletes the local pending row by transaction id, then
 * records analytics, and returns the same message object.
 */
package com.fenlavel.chat.booper.matrix

import analytics.Lists
import com.fenlavel.analytics.AnalyticsEvents
import com.fenlavel.analytics.AnalyticsTracker
import com.fenlavel.chat.booper.conversation.BridgeMessageService
import com.fenlavel.chat.booper.conversation.MessageEventFactory
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.database.persistent.matrix.rooms.Room
import com.fenlavel.database.persistent.messages.Message2
import com.fenlavel.messages.MessageRepository
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LocalBridgeSendMessageService : BridgeMessageService, KoinComponent {
    private val ipcClient: BridgeApi by inject()
    private val messageRepository: MessageRepository by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val analyticsSession: AnalyticsEvents by inject()

    override suspend fun sendMessage(
        room: Room,
        message: Message2,
    ): Message2 = message.also {
        // A message without a pending send passes an empty transaction id. The two null arguments
        // go to toIPCEvent as given.
        ipcClient.sendEvent(MessageEventFactory.toIPCEvent(it, null, null), it.pendingSend?.transactionId ?: "")
    }
        .also { it.pendingSend?.transactionId?.let { transactionId -> messageRepository.messageDao.deleteByTransactionId(transactionId) } }
        .also { Lists.trackMessageSent(analyticsSession, analyticsTracker, it, room) }

    override suspend fun sendReadReceipt(
        roomId: String,
        userId: String,
        eventId: String,
        timestamp: Long,
    ) {
        // Marks the room read before sending the receipt for eventId; userId and timestamp are not
        // used.
        ipcClient.markRoomAsRead(roomId)
        ipcClient.sendReadReceipt(roomId, eventId)
    }

    /**
     * Relates key to eventId as an annotation and returns the string that sendEvent yields.
     */
    override suspend fun sendReaction(
        roomId: String,
        eventId: String,
        key: String,
        transactionId: String,
    ): String = ipcClient.sendEvent(
        IPCEvent(
            type = "m.reaction",
            roomId = roomId,
            content = JsonObject(
                mapOf(
                    "m.relates_to" to JsonObject(
                        mapOf(
                            "rel_type" to JsonPrimitive("m.annotation"),
                            "event_id" to JsonPrimitive(eventId),
                            "key" to JsonPrimitive(key),
                        )
                    )
                )
            )
        ),
        transactionId
    )

    override suspend fun sendRedaction(
        roomId: String,
        eventId: String,
        key: String,
        transactionId: String,
    ) {
        // The content puts the target eventId under redacts and the reaction key under reaction.
        val redactionEvent = IPCEvent(
            type = "m.room.redaction",
            roomId = roomId,
            content = JsonObject(
                mapOf(
                    "redacts" to JsonPrimitive(eventId),
                    "reaction" to JsonPrimitive(key),
                )
            )
        )
        ipcClient.sendEvent(redactionEvent, transactionId)
    }
}
