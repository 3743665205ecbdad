/*
 * Sends outgoing Matrix events (reactions, redactions, read receipts, poll ends and responses, and
 * full chat messages) through the BeeperSdk. Most event senders first wait with awaitRoomReady and
 * then call sendEvent with a caller-supplied transaction id. sendMessage does the most work. It
 * resolves any attached media to a local file, gets an mxc id, uploads the file and stores the
 * returned crypto info and a thumbnail on the attachment row. It then fixes the message's expiry
 * to match the room, builds the room event and queues a pending mark-as-read inbox action before
 * sending. Afterwards it sends a read receipt and reports analytics.
 */
package com.fenlavel.chat.booper.sdk

import android.net.Uri
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.mergeChatMessageAnalyticsProperties
import com.fenlavel.analytics.Resettable
import com.fenlavel.chat.booper.conversation.AbstractSendMessageService
import com.fenlavel.chat.booper.conversation.MessageEventMapper
import com.fenlavel.chat.booper.conversation.reportSuccessfulSendAnalytics
import com.fenlavel.chat.booper.core.NetworkInfoUtils
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.util.isMxcUri
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatures
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.PollEventType
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.extensions.BridgeNetworks
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.messages.MessageRepository
import com.fenlavel.util.AppUtils
import com.fenlavel.util.generateLocalThumbnail
import com.fenlavel.util.isThumbnailNeeded
import androidx.core.net.toFile
import app.inbox.db.InboxActionDao
import app.inbox.db.MarkAsReadInboxActionEntity
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlin.jvm.internal.Ref
import timber.log.Timber
import app.media.util.AppHelpers
import app.beeper.util.BeeperUtils

/**
 * Log tag used by every Timber call in sendMessage; the other senders log without a tag.
 */
private const val TAG = "MatrixSendMessageService"

/**
 * Matrix implementation of AbstractSendMessageService. Every network call goes through sdk; the
 * DAOs and repositories hold the local copies of messages, attachments and inbox actions.
 */
class BeeperSendMessageService(
    val sdk: BeeperSdk,
    val mediaService: AttachmentRepository,
    val messageRepository: MessageRepository,
    private val analyticsTracker: Analytics,
    private val eventAnalytics: Resettable,
    private val inboxActionStore: InboxActionDao,
    internal val dataStore: BooperDataStore,
    private val imagePackStore: ImagePackDao,
    private val messageDao: ImagePackReferenceDao,
    private val roomStore: RoomDao2,
) : AbstractSendMessageService() {
    /**
     * Scope on the IO dispatcher, visible within the module; CoroutineScope adds its own Job
     * because the context passed in has none.
     */
    internal val scope = CoroutineScope(Dispatchers.IO)

    override suspend fun markRoomRead(
        roomId: String,
        messageId: String,
    ) {
        // Hands the room and message ids to the SDK without waiting for the room to be ready
        // first.
        sdk.markRoomRead(roomId, messageId)
    }

    override suspend fun updateMessageStatus(
        roomId: String,
        messageId: String,
        emoji: String,
        transactionId: String,
    ) {
        Timber.i("Sending delete reaction to: $messageId")
        // Builds an m.room.redaction event whose content names messageId under redacts, so the
        // event with that id is what gets removed.
        val event = IPCEvent(
            type = "m.room.redaction",
            roomId = roomId,
            content = buildJsonObject {
                put("redacts", messageId)
            }
        )
        sdk.sendEvent(event, transactionId)
    }

    override suspend fun sendReaction(
        roomId: String,
        reactionEventId: String,
        reactionKey: String,
        transactionId: String,
    ) {
        // Waits for the room before anything is built or logged, so a reaction is never queued for
        // a room the SDK has not set up yet.
        sdk.awaitRoomReady(roomId)
        Timber.i("Sending reaction to: $reactionEventId transactionId: $transactionId")
        val content = buildJsonObject {
            // m.annotation relation: the reaction key, such as an emoji, is attached to
            // reactionEventId.
            put(
                "m.relates_to",
                buildJsonObject {
                    put("rel_type", "m.annotation")
                    put("event_id", reactionEventId)
                    put("key", reactionKey)
                },
            )
            // Origin client headers are copied as top-level content keys with a null timestamp,
            // unlike sendMessage, which passes the message timestamp.
            for ((key, value) in BeeperUtils.originClientHeaders(null)) put(key, value)
        }
        val event = IPCEvent(
            type = "m.reaction",
            roomId = roomId,
            content = content
        )
        sdk.sendEvent(event, transactionId)
    }

    override suspend fun sendReadReceipt(
        roomId: String,
        visibleMessageId: String?,
        lastMessageId: String,
        latestTimestamp: Long,
    ) {
        // Waits for the room first; the receipt then targets lastMessageId.
        sdk.awaitRoomReady(roomId)
        sdk.sendReadReceipt(roomId, lastMessageId)
    }

    /**
     * Uploads any attached media, persists updates to the message and hands it to the SDK.
     * @return the message as persisted.
     */
    override suspend fun sendMessage(
        preparedRoom: BeeperRoomEntity,
        preparedRoomFeatures: RoomFeatures,
        message: MessageEntity,
    ): MessageEntity {
        Timber.tag(TAG).i("Sending ${message.echoInfo?.echoId}")
        val fileInfo = MessageEventMapper.toFileInfo(message)
        Timber.tag(TAG).i("AttachmentInfo: $fileInfo")

        // Starts as the input message; it is replaced when the upload or the expiry check changes
        // it, and the replacement is written to the database only if it differs.
        var updatedMessage = message
        var downloadedAttachment: AttachmentDownload? = null
        val mediaUriToDownload = fileInfo?.path?.let {
            if (it.startsWith("file://")) {
                it
            } else if (it.startsWith("localmxc://")) {
                // localmxc is an internal only format, we'll download the uri to a local file,
                // then upload that to the Matrix media store
                Timber.tag(TAG)
                    .i("Trying to send local Matrix uri $it for ${message.originalId}, ensuring downloaded before upload")
                val downloaded =
                    mediaService.startDownload(it, AttachmentDownloadLaunchReason.MEDIA_FORWARD_SEND)
                // If the download fails, the send is aborted before any mxc is requested or
                // anything is persisted.
                if (downloaded?.localUri == null) {
                    Timber.tag(TAG)
                        .e("Failed to download $it before upload for ${message.originalId}")
                    throw Exception("Tried to send localmxc:// to Matrix but failed to download")
                } else {
                    Timber.tag(TAG)
                        .i("Got download $it at ${downloaded.localUri} before upload for ${message.originalId}")
                    downloaded.localUri
                }
            } else {
                null
            }
        }
        // Upload runs only when there is attachment info and a local file to send.
        if (fileInfo != null && mediaUriToDownload != null) {
            // Generate mxc
            val networkInfo = NetworkInfoUtils.getInitialNetworkInfo(application)
            Timber.tag(TAG).i("🌑 Fetching mxc for outgoing media ${message.originalId}")
            // The mxc is requested before the upload, so the attachment row and the upload both
            // use the same id.
            val mediaId =
                sdk.requestMxc(message.roomId)
            Timber.tag(TAG).i("🌒 Successfully obtained mxc for ${message.originalId} - $mediaId")
            // Records the attachment under the new mxc, pointing at the local file, before the
            // upload starts. A null or blank mime type falls back to application/octet-stream; for
            // example, a mimeType of "" is stored as application/octet-stream.
            downloadedAttachment = mediaService.insertAttachment(
                AttachmentDownload(
                    uri = mediaId,
                    downloaded = true,
                    progress = 0.0,
                    localUri = mediaUriToDownload,
                    mimeType = fileInfo.mimeType?.takeIf { it.isNotBlank() }
                        ?: "application/octet-stream",
                )
            )
            // toFile accepts only file-scheme uris and throws otherwise, so the downloaded
            // localmxc case relies on localUri also being a file uri.
            val androidUri = Uri.parse(mediaUriToDownload).toFile()
            Timber.tag(TAG).d("Preparing upload for $mediaUriToDownload / $mediaId, original filesize ${androidUri.length()}")
            // Updated by the upload listener with the number of bytes sent so far
            val progress = Ref.LongRef()
            try {
                Timber.tag(TAG)
                    .i("🌓 Sending media upload through to the SDK - ${message.originalId} $mediaId size:${androidUri.length()} bytes")
                val res = sdk.uploadMedia(
                    uri = mediaId,
                    mimeType = fileInfo.mimeType,
                    filename = fileInfo.filename,
                    filepath = androidUri.path,
                    listener = UploadProgressCallback(
                        lastReportedBytes = progress,
                        file = androidUri,
                        message = message,
                        service = this,
                        networkInfo = networkInfo
                    )
                )
                Timber.tag(TAG)
                    .i("🌕 SDK media upload complete! - ${message.originalId} $mediaId - Updating crypto info to disk....")
                // Store crypto info on message...
                val iv = res["iv"]?.jsonPrimitive?.contentOrNull
                val k = res["key"]?.jsonObject?.get("k")?.jsonPrimitive?.contentOrNull
                val sha256 =
                    res["hashes"]?.jsonObject?.get("sha256")?.jsonPrimitive?.contentOrNull
                // The row is rewritten with the crypto fields and the final file size, and the
                // copy becomes the working attachment for the steps that follow.
                downloadedAttachment =
                    downloadedAttachment.copy(
                        cryptoInitVector = iv,
                        cryptoKey = k,
                        sha256 = sha256,
                        downloaded = true,
                        size = androidUri.length(),
                    )
                    .also { mediaService.insertAttachment(it) }

                Timber.tag(TAG)
                    .i("🌔 Persisted media crypto info to disk - ${message.originalId} $mediaId - sha256 exists?: ${!sha256.isNullOrEmpty()}, iv exists?: ${!iv.isNullOrEmpty()}, key exists?: ${!k.isNullOrEmpty()}")
                // Returns the same attachment when no thumbnail applies or none could be made, so
                // this step never drops the crypto info.
                downloadedAttachment = addThumbnail(downloadedAttachment, androidUri)
                Timber.tag(TAG)
                    .i("🌔 Finished thumbnail step - ${message.originalId} $mediaId - set to ${downloadedAttachment?.error}")
                // The mxc is passed as transactionId along with the file path and attachment info;
                // the returned message is what later steps and the persistence check see.
                updatedMessage =
                    updateWithMediaIdAndExtractedAttachmentInfo(
                        transactionId = mediaId,
                        message = message,
                        path = androidUri.path,
                        attachmentInfo = fileInfo
                    )
                // Upload duration is measured from networkInfo.startTs, taken before the mxc
                // request, so it includes the time spent getting the mxc.
                AppHelpers.logInteractionWithNetwork(
                    analyticsTracker,
                    application,
                    networkInfo = networkInfo,
                    interactionType = "Media Upload Succeeded",
                    "upload duration" to (System.currentTimeMillis() - networkInfo.startTs),
                    "media size" to androidUri.length(),
                    "media id" to (mediaId),
                    "count_event_volume" to true,
                )
            } catch (e: Throwable) {
                AppHelpers.logInteractionWithNetwork(
                    analyticsTracker,
                    application,
                    networkInfo = networkInfo,
                    interactionType = "Media Upload Attempt Failed",
                    "upload duration" to (System.currentTimeMillis() - networkInfo.startTs),
                    "media size" to androidUri.length(),
                    "media id" to (mediaId),
                    "exception type" to e::class.java.canonicalName,
                    "error message" to e.message.toString(),
                    "upload progress" to (progress.element.toDouble() / androidUri.length()),
                    "localized error message" to e.localizedMessage,
                    "count_event_volume" to true,
                )
                // Rethrown after logging so the caller sees the failure; the message is not
                // updated or sent.
                throw e
            }
        } else if (fileInfo != null) {
            // Media that was already uploaded is looked up by its path, which serves as the
            // attachment id here; a null result leaves the event without download info.
            downloadedAttachment = mediaService.getAttachmentById(fileInfo.path)
            Timber.tag(TAG)
                .i("Not processing attachmentInfo that has already been uploaded ${fileInfo.path}; has attachment download info: ${downloadedAttachment != null}")
        }
        val roomState = preparedRoom.expiry
        val expiryToSend = roomState?.toMessageExpiry()
        // The room's expiry always wins. If the room has none but the message has one, the
        // message's expiry is cleared to null; if they differ, it is replaced.
        if (expiryToSend != updatedMessage.expiry) {
            Timber.tag(TAG)
                .w("Mismatch in expiry settings for outgoing message ${message.originalId}, has: ${message.expiry}, expected: $expiryToSend")
            updatedMessage = updatedMessage.copy(
                expiry = expiryToSend
            )
        } else if (expiryToSend != null) {
            Timber.tag(TAG)
                .i("Message expiry settings for outgoing message ${message.originalId} match: $expiryToSend")
        }
        // Data-class equality, so the database write happens only after an upload or an expiry
        // change.
        if (updatedMessage != message) {
            Timber.tag(TAG).i("The outgoing message has been updated, persisting...")
            messageRepository.updateMessage(updatedMessage)
        }

        // The reply's sender is resolved from the local store; it is null when the message is not
        // a reply or the replied-to message is not stored locally.
        val replySenderId = message.inReplyToId?.let {
            messageRepository.findMessage(it)?.senderContactId
        }

        val packs = extractStickerOverrides(updatedMessage)
        // For stickers, the image path is used as the default pack id when looking up pack
        // references; other message types pass null.
        val packDefaultPackId =
            if (updatedMessage.type == MessageContentType.STICKER) updatedMessage.imageContent?.path else null

        val imgpacks = messageDao.getReferences(
            updatedMessage.roomId,
            updatedMessage.originalId,
            packDefaultPackId
        )

        // Combines the updated message, room features, reply sender, attachment crypto info and
        // sticker packs into one event, with origin headers stamped with the message's own
        // timestamp.
        val eventPayload = MessageEventMapper.buildRoomEvent(
            entity = updatedMessage,
            feats = preparedRoomFeatures,
            replyToSender = replySenderId,
            attachmentDownload = downloadedAttachment,
            stickerOverrides = packs,
            defaultStickerPacks = imgpacks,
            extraContent = BeeperUtils.originClientHeaders(timestamp = message.timestamp).toList().toTypedArray()
        )

        // Record a pending mark-as-read inbox action for the room
        preparedRoom.relatedChatId?.also { chatId ->
            inboxActionStore.upsertMarkAsReadAction(
                MarkAsReadInboxActionEntity(
                    chatPreviewId = chatId,
                    state = InboxActionState.PENDING,
                    updatedAt = System.currentTimeMillis(),
                    markRead = true
                )
            )
        }

        Timber.tag(TAG)
            .i("\uD83C\uDF09 Handing outgoing message to the SDK: ${updatedMessage.echoInfo?.echoId}")
        // The echo id is the transaction id; an empty string is used when the message has none,
        // and in that case no echo is marked sent below.
        sdk.sendEvent(eventPayload, updatedMessage.echoInfo?.echoId ?: "")
        updatedMessage.echoInfo?.echoId?.let { messageRepository.messageDao.markEchoSent(it) }

        // A failed receipt is only logged; the message has already been sent. The event id is
        // asserted non-null, and a missing id is caught and logged like any other failure.
        // Cancellation is rethrown so coroutine cancellation still spreads.
        try {
            sendReadReceipt(
                message.roomId,
                message.senderContactId,
                eventPayload.eventId!!,
                message.timestamp
            )
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Timber.tag(TAG).e(
                ex,
                "Failed to send read receipt for successful message send ${updatedMessage.echoInfo?.echoId}, ${eventPayload.eventId}"
            )
        }

        // Writes the final attachment row again, including any thumbnail, after the send.
        downloadedAttachment?.let { mediaService.insertAttachment(it) }

        // Analytics properties come from the bridge network and from room metadata, and are
        // reported against the original message rather than the updated one.
        val props = mutableListOf<Pair<String, Any>>()
        BridgeNetworks.messageAnalyticsProperties(message, imagePackStore, preparedRoom.senderId)
            .let { props.addAll(it) }
        mergeChatMessageAnalyticsProperties(roomStore, preparedRoom)
            .let { props.addAll(it) }
        reportSuccessfulSendAnalytics(analyticsTracker, message, preparedRoom, *props.toTypedArray())
        return updatedMessage
    }

    override suspend fun sendPollEnd(
        roomId: String,
        pollEventId: String,
        transactionId: String,
    ) {
        sdk.awaitRoomReady(roomId)
        Timber.i("Sending poll end for: $pollEventId transactionId: $transactionId")
        // The poll end type string is both the event type and an empty content key, next to a
        // plain-text fallback.
        val pollEventType = PollEventType.END.type
        val content = buildJsonObject {
            put(
                "m.relates_to",
                buildJsonObject {
                    // m.reference ties the event to the poll being ended.
                    put("rel_type", "m.reference")
                    put("event_id", pollEventId)
                },
            )
            put(pollEventType, buildJsonObject {})
            put("org.matrix.msc1767.text", "Poll ended")
            for ((key, value) in BeeperUtils.originClientHeaders(null)) put(key, value)
        }
        val event = IPCEvent(
            type = pollEventType,
            roomId = roomId,
            content = content
        )
        sdk.sendEvent(event, transactionId)
    }

    override suspend fun sendPollResponse(
        roomId: String,
        pollEventId: String,
        transactionId: String,
        selectedOptionIds: List<String>,
    ) {
        sdk.awaitRoomReady(roomId)
        Timber.i("Sending poll response to: $pollEventId with answers: $selectedOptionIds transactionId: $transactionId")
        // The response type serves both as the event type and as the content key that holds the
        // answers.
        val pollEventType = PollEventType.RESPONSE.type
        val content = buildJsonObject {
            put(
                "m.relates_to",
                buildJsonObject {
                    put("rel_type", "m.reference")
                    put("event_id", pollEventId)
                },
            )
            put(pollEventType, buildJsonObject {
                // Selected ids become a JSON string array; for example, ["a","c"] is stored as
                // {"answers":["a","c"]}. An empty list sends an empty array.
                put("answers", JsonArray(selectedOptionIds.map { JsonPrimitive(it) }))
            })
            for ((key, value) in BeeperUtils.originClientHeaders(null)) put(key, value)
        }
        val event = IPCEvent(
            type = pollEventType,
            roomId = roomId,
            content = content
        )
        sdk.sendEvent(event, transactionId)
    }

    /**
     * Returns the attachment unchanged when its uri is not mxc, when a thumbnail already exists,
     * when no thumbnail is needed for this size and mime type, or when generation returns null.
     * Only a newly made thumbnail is persisted.
     */
    suspend fun addThumbnail(
        attachment: AttachmentDownload,
        file: File,
    ): AttachmentDownload {
        if (!attachment.uri.isMxcUri()) {
            Timber.w("Not supporting thumbnail generation for ${attachment.uri}")
            return attachment
        }
        if (attachment.localGeneratedThumbnailUri != null) {
            // Already generated
            return attachment
        }
        return if (isThumbnailNeeded(file.length(), attachment.mimeType)) {
            val thumbnailFileName = attachment.uri.substringAfterLast("/")
            val localThumbnailPath = File(thumbnailDir, thumbnailFileName)
            val thumbnailUri = generateLocalThumbnail(
                application,
                imageLoader,
                attachment.uri,
                file,
                localThumbnailPath,
                attachment.mimeType
            )

            // A null thumbnailUri returns the original attachment early; otherwise the copy is
            // saved and returned.
            attachment.copy(localGeneratedThumbnailUri = thumbnailUri ?: return attachment).run {
                mediaService.insertAttachment(this)
            }
        } else {
            attachment
        }
    }

    /**
     * Resolved once when the service is built, and shared by every thumbnail it generates.
     */
    private val thumbnailDir: File =
        AppUtils.getThumbnailGeneratedDir(application)
}
