/*
 * Sends outgoing chat actions (read receipts, reactions, reaction removals and messages) by
 * building an Event with JsonObject content and passing it to the bridge inside
 * bridgeManager.withResource. Reactions and messages pass a UUID taken from the transaction id and
 * return the event id from the bridge's reply. Receipts and removals pass no UUID and discard the
 * reply. sendMessage also records analytics after the send and returns a copy of the message
 * marked as sent.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import analytics.MessageAnalytics
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.AnalyticsRepository
import com.fenlavel.chat.booper.ipc.BridgeManager
import com.fenlavel.chat.booper.ipc.Event
import com.fenlavel.database.persistent.matrix.rooms.RoomEntity
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageSendError
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

class ImessageSendMessageService(
    context: Context
) : SendMessageService, KoinComponent {
    /**
     * Koin resolves these lazily through inject() on first use, so the bridge manager and both
     * analytics objects must be registered before any send method runs.
     */
    private val bridgeManager: BridgeManager by inject()
    private val analytics: Analytics by inject()
    private val analyticsRepository: AnalyticsRepository by inject()

    override suspend fun sendReadReceipt(
        roomId: String,
        networkId: String,
        relatesToId: String,
        timestamp: Long
    ) {
        // Content nests relatesToId, then "m.read", then networkId, then "ts". For example, event
        // e1 read by n1 at 1000 becomes {"e1":{"m.read":{"n1":{"ts":1000}}}}.
        bridgeManager.withResource {
            it.sendEvent(
                null,
                Event(
                    type = "m.receipt",
                    roomId = roomId,
                    content = JsonObject(
                        mapOf(
                            relatesToId to JsonObject(
                                mapOf(
                                    "m.read" to JsonObject(
                                        mapOf(
                                            networkId to JsonObject(
                                                mapOf(
                                                    "ts" to JsonPrimitive(timestamp),
                                                ),
                                            ),
                                        ),
                                    ),
                                ),
                            ),
                        ),
                    )
                )
            )
        }
    }

    override suspend fun sendReaction(
        roomId: String,
        relatesToId: String,
        reaction: String,
        transactionId: String
    ): String? {
        // The UUID starts after the first 7 characters of the transaction id
        val txnId = UUID.fromString(transactionId.substring(7))
        // The !! makes a reply without an event id throw, so this method either returns a non-null
        // id or fails.
        return bridgeManager.withResource {
            it.sendEvent(
                txnId,
                Event(
                    type = "m.reaction",
                    roomId = roomId,
                    content = JsonObject(
                        mapOf(
                            "m.relates_to" to JsonObject(
                                mapOf(
                                    "rel_type" to JsonPrimitive("m.annotation"),
                                    "event_id" to JsonPrimitive(relatesToId),
                                    "key" to JsonPrimitive(reaction),
                                ),
                            ),
                        ),
                    ),
                )
            ).data.eventId!!
        }
    }

    override suspend fun deleteReaction(
        roomId: String,
        reactionId: String,
        reaction: String,
        transactionId: String
    ) {
        // The removal is sent as a redaction of reactionId, with the reaction key carried next to
        // it.
        bridgeManager.withResource {
            it.sendEvent(
                null,
                Event(
                    type = "m.room.redaction",
                    roomId = roomId,
                    content = JsonObject(
                        mapOf(
                            "redacts" to JsonPrimitive(reactionId),
                            "reaction" to JsonPrimitive(reaction),
                        )
                    )
                )
            )
        }
    }

    override suspend fun sendMessage(
        room: RoomEntity,
        message: MessageEntity
    ): MessageEntity {
        // The UUID starts after the first 7 characters of the transaction id
        val txnId = UUID.fromString(message.sendRetryState!!.transactionId!!.substring(7))
        // The send must succeed before analytics are tracked. If sendEvent throws or the reply has
        // no event id, nothing is tracked.
        val eventId = bridgeManager.withResource { it.sendEvent(txnId, message.toEvent(3)).data.eventId!! }
        MessageAnalytics.trackSend(analyticsRepository, analytics, message, room)
        // The copy is marked SENT and its error reset to MessageSendError(null, 0, null, null).
        return message.copy(
            sortKey = when {
                // Pending and remote messages keep their sortKey, and any other message takes the
                // bridge's event id instead. Only remote messages store that id as eventId; the
                // rest get null.
                message.isPending -> message.sortKey
                message.isRemote -> message.sortKey
                else -> eventId
            },
            sendRetryState = message.sendRetryState?.copy(localEchoState = LocalEchoState.SENT),
            eventId = eventId.takeIf { message.isRemote },
            sendError = MessageSendError(null, 0, null, null),
        )
    }
}
