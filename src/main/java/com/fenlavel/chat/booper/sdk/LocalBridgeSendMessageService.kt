/*
 * Sends outgoing chat actions for a room through the injected BeeperSdk as IPCEvent objects. For a
 * message, sendMessage first makes any attachment available as a local URI: it waits for a
 * download when the path is an mxc URI, and registers the file as already downloaded otherwise. It
 * then aligns the message's expiry with the room's setting, persists the message only if one of
 * those steps changed it, and sends the event built from that persisted copy. Poll responses, poll
 * ends, reactions and redactions are built as Matrix-style JSON content maps and sent under the
 * caller's transaction id, while read markers and receipts go straight to the SDK.
 */
package com.fenlavel.chat.booper.sdk

import android.net.Uri
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.Resettable
import com.fenlavel.analytics.mergeChatMessageAnalyticsProperties
import com.fenlavel.chat.booper.conversation.AbstractSendMessageService
import com.fenlavel.chat.booper.conversation.MessageEventMapper
import com.fenlavel.chat.booper.conversation.reportSuccessfulSendAnalytics
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.util.isMxcUri
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatures
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.PollEventType
import com.fenlavel.extensions.BridgeNetworks
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.messages.MessageRepository
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.inject
import qs.a_2
import androidx.core.net.toFile

/**
 * AbstractSendMessageService implementation whose collaborators come from Koin inject delegates,
 * which are lazy, so each dependency is resolved on first use rather than at construction.
 */
class LocalBridgeSendMessageService : AbstractSendMessageService() {
    val sdk by inject<BeeperSdk>()
    private val messageRepository by inject<MessageRepository>()
    private val mediaManager by inject<AttachmentRepository>()
    private val analytics by inject<Analytics>()
    private val analyticsTracker by inject<Resettable>()
    private val imagePackRepository by inject<ImagePackDao>()
    private val roomRepository by inject<RoomDao2>()

    /**
     * Returns the message as stored after attachment and expiry adjustments; if neither adjustment
     * changed it, the incoming instance is returned and no repository write happens. A failed
     * attachment download throws before anything is persisted or sent.
     */
    override suspend fun sendMessage(room: BeeperRoomEntity, roomFeatures: RoomFeatures, message: MessageEntity): MessageEntity {
        val beforeUpdate = message
        // A null from toFileInfo means the message carries no file, so the elvis fallback passes
        // the message through unchanged.
        val messageWithUpdatedAttributes = MessageEventMapper.toFileInfo(message)?.let {
            val matrixUri = if (it.path.isMxcUri()) {
                a_2.m("LocalBridgeSendMessageService")
                a_2.a("Trying to send Matrix uri ${it.path} to local bridge for ${message.originalId}, ensuring downloaded")
                // The send waits on this call; a null download or a null localUri ends the whole
                // send with an exception, so the message is neither updated nor sent.
                val download = mediaManager.awaitDownloadedOrNull(it.path, AttachmentDownloadLaunchReason.MEDIA_FORWARD_SEND)
                val localUri = download?.localUri
                if (localUri != null) {
                    a_2.m("LocalBridgeSendMessageService")
                    a_2.a("Got download ${it.path} at $localUri to forward for ${message.originalId}")
                    localUri
                } else {
                    a_2.m("LocalBridgeSendMessageService")
                    a_2.c("Failed to download ${it.path} to forward for ${message.originalId}")
                    throw Exception("Tried to send mxc:// to local bridge but failed to download")
                }
            } else {
                // A non-mxc path is already local, so a record is inserted with that path as both
                // remote and local URI, marked downloaded at progress 0.0, and with a null or
                // blank mime type replaced by application/octet-stream.
                mediaManager.insertAttachment(AttachmentDownload(
                    uri = it.path,
                    localUri = it.path,
                    thumbnailUri = null,
                    localGeneratedThumbnailUri = null,
                    cryptoInitVector = null,
                    cryptoKey = null,
                    progress = 0.0,
                    downloaded = true,
                    mimeType = it.mimeType?.ifBlank { null } ?: "application/octet-stream",
                    size = null,
                ))
                it.path
            }
            val extractedPath = Uri.parse(matrixUri).path!!
            updateWithMediaIdAndExtractedAttachmentInfo(matrixUri, message, extractedPath, it)
        } ?: message
        // The room's expiry always wins. When the two differ, the message takes the room value, so
        // a message expiry paired with a room that has none is cleared to null.
        val roomExpiry = room.expiry?.toMessageExpiry()
        val messageWithExpiryApplied =
            if (roomExpiry == messageWithUpdatedAttributes.expiry) {
                messageWithUpdatedAttributes
            } else {
                a_2.m("LocalBridgeSendMessageService")
                a_2.k(
                    "Mismatch in expiry settings for outgoing message ${beforeUpdate.originalId}, " +
                        "has: ${beforeUpdate.expiry}, expected: $roomExpiry",
                )
                messageWithUpdatedAttributes.copy(expiry = roomExpiry)
            }
        // Only a message that differs from the incoming one is written back, so an unchanged
        // message costs no database update.
        val messageToPersist =
            if (messageWithExpiryApplied != beforeUpdate) {
                a_2.m("LocalBridgeSendMessageService")
                a_2.a("The outgoing message has been updated, persisting...")
                messageWithExpiryApplied.also {
                    messageRepository.updateMessage(it)
                }
            } else {
                if (roomExpiry != null) {
                    a_2.m("LocalBridgeSendMessageService")
                    a_2.a(
                        "Message expiry settings for outgoing message ${beforeUpdate.originalId}" +
                            " match: $roomExpiry",
                    )
                }
                messageWithExpiryApplied
            }
        // The sticker overrides and event are built from the persisted copy, so what is sent matches
        // what is stored.
        val sendContext = extractStickerOverrides(messageToPersist)
        // The echo id is passed as the transaction id; a message without echo info falls back to
        // an empty string.
        sdk.sendEvent(
            MessageEventMapper.buildRoomEvent(messageToPersist, roomFeatures, null, null, sendContext, emptyList()),
            messageToPersist.echoInfo?.echoId ?: "",
        )
        // The echo is marked sent only after sendEvent returns, so an exception from the SDK
        // leaves it unmarked.
        messageToPersist.echoInfo?.echoId?.let {
            messageRepository.messageDao.markEchoSent(it)
        }
        // Analytics runs last, after the send and echo marking; the spread property arrays come
        // from network and room lookups added to the base send report.
        reportSuccessfulSendAnalytics(
            analytics,
            messageToPersist,
            room,
            *BridgeNetworks.messageAnalyticsProperties(messageToPersist, imagePackRepository, room.senderId),
            *mergeChatMessageAnalyticsProperties(roomRepository, room),
        )
        return messageToPersist
    }

    /**
     * The response references the poll event with an m.reference relation. Answer ids keep the
     * order given, and an empty list yields an empty answers array.
     */
    override suspend fun sendPollResponse(roomId: String, pollEventId: String, txnId: String, answerIds: List<String>) {
        val content =
            JsonObject(
                mapOf(
                    "m.relates_to" to
                        JsonObject(
                            mapOf(
                                "rel_type" to JsonPrimitive("m.reference"),
                                "event_id" to JsonPrimitive(pollEventId),
                            ),
                        ),
                    PollEventType.RESPONSE.type to JsonObject(mapOf("answers" to JsonArray(answerIds.map { JsonPrimitive(it) }))),
                ),
            )
        sdk.sendEvent(
            event =
                IPCEvent(type = PollEventType.RESPONSE.type, roomId = roomId, content = content), transactionId =
                txnId,
        )
    }

    /**
     * The end event carries an empty END object and a fallback text body beside the reference to
     * the poll event.
     */
    override suspend fun sendPollEnd(roomId: String, eventId: String, txnId: String) {
        val content =
            JsonObject(
                mapOf(
                    "m.relates_to" to
                        JsonObject(
                            mapOf(
                                "rel_type" to JsonPrimitive("m.reference"),
                                "event_id" to JsonPrimitive(eventId),
                            ),
                        ),
                    PollEventType.END.type to JsonObject(emptyMap()),
                    "org.matrix.msc1767.text" to JsonPrimitive("Poll ended"),
                ),
            )
        val room = IPCEvent(type = PollEventType.END.type, roomId = roomId, content = content)
        sdk.sendEvent(room, txnId)
    }

    override suspend fun markRoomRead(roomId: String, eventId: String) {
        sdk.markRoomRead(roomId, eventId)
    }

    /**
     * prepareReadReceipt is called for the room before the receipt itself is sent.
     */
    override suspend fun sendReadReceipt(roomId: String, senderId: String?, eventId: String, timestamp: Long) {
        sdk.prepareReadReceipt(roomId)
        sdk.sendReadReceipt(roomId, eventId)
    }

    /**
     * Sends an m.room.redaction event whose content names the redacted event and the reaction key,
     * under the caller's transaction id.
     */
    override suspend fun updateMessageStatus(roomId: String, redactedEventId: String, reactionKey: String, txnId: String) {
        val content =
            JsonObject(
                mapOf(
                    "redacts" to JsonPrimitive(redactedEventId),
                    "reaction" to JsonPrimitive(reactionKey),
                ),
            )
        sdk.sendEvent(
            event =
                IPCEvent(
                    type = "m.room.redaction",
                    roomId = roomId,
                    content = content,
                ),
            transactionId = txnId,
        )
    }

    /**
     * The reaction is an m.annotation relation to the target event, with key holding the reaction
     * value and txnId passed through as the transaction id.
     */
    override suspend fun sendReaction(roomId: String, eventId: String, key: String, txnId: String) {
        val content =
            JsonObject(
                mapOf(
                    "m.relates_to" to
                        JsonObject(
                            mapOf(
                                "rel_type" to JsonPrimitive("m.annotation"),
                                "event_id" to JsonPrimitive(eventId),
                                "key" to JsonPrimitive(key),
                            ),
                        ),
                ),
            )
        sdk.sendEvent(
            event =
                IPCEvent(
                    type = "m.reaction",
                    roomId = roomId,
                    content = content,
                ),
            transactionId =
            txnId,
        )
    }
}
