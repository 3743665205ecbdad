/*
 * Sends outgoing chat messages, reactions, redactions and read receipts through a bridge client,
 * uploading a local media attachment first when there is one. For a message whose attachment
 * points at a local file, sendMessage reserves a media URL from the client, saves an attachment
 * record, uploads the file while watching progress, then saves the returned encryption fields and
 * an optional thumbnail. The message is then rewritten to reference the uploaded URL, saved,
 * turned into an event with its resolved reply target, and sent under its transaction id, after
 * which the local echo is removed and analytics are recorded. While the upload runs, its progress
 * callbacks also start background checks that can flag a slow upload made off WiFi in the data
 * store.
 */
package com.fenlavel.chat.booper.matrix

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import coil.d_2
import com.fenlavel.analytics.AnalyticsEvents
import com.fenlavel.analytics.AnalyticsTracker
import com.fenlavel.chat.booper.conversation.AttachmentUpload
import com.fenlavel.chat.booper.conversation.BridgeMessageService
import com.fenlavel.chat.booper.conversation.MessageEventFactory
import com.fenlavel.chat.booper.core.currentNetworkInfo
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.matrix.rooms.Room
import com.fenlavel.database.persistent.messages.AttachmentInfo
import com.fenlavel.database.persistent.messages.Message2
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.media.MediaInfo
import com.fenlavel.media.loadMediaInfo
import com.fenlavel.messages.MessageRepository
import com.fenlavel.util.FileUtils
import com.fenlavel.util.generateThumbnail
import com.fenlavel.util.shouldGenerateThumbnail
import eventcontent.extraContentFields
import inbox.InboxAction
import inbox.InboxActionRepository
import java.io.File
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.T_2
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.LogFactory
import messageanalytics.trackMessageSent
import networkanalytics.trackNetworkEvent
import uris.toFile

/**
 * Implements BridgeMessageService on top of BridgeApi, which carries every outgoing event, media
 * upload and read receipt shown here.
 */
class MatrixSendMessageService(
    val client: BridgeApi,
    val mediaUploader: AttachmentRepository,
    val messageRepository: MessageRepository,
    val analytics: AnalyticsTracker,
    val analyticsEvents: AnalyticsEvents,
    val imageLoader: d_2,
    val application: Application,
    val inboxActionRepository: InboxActionRepository,
    val dataStore: BooperDataStore,
    val context: Context
) : BridgeMessageService {
    /**
     * Scope for the slow-upload checks launched from upload progress callbacks, so those checks
     * never wait on or delay the upload itself.
     */
    val coroutineScope = CoroutineScope(T_2.c)
    /**
     * Destination directory for thumbnails produced by addThumbnail.
     */
    val cacheDir = FileUtils.getCacheDir(context)

    /**
     * Returns the message as finally sent, which holds the uploaded media URL if an upload
     * happened. It does not hold the event id returned by the client. If the upload fails, the
     * exception propagates before anything is saved or sent.
     */
    override suspend fun sendMessage(
        room: Room,
        message: Message2
    ): Message2 {
        LogFactory.tag(TAG)
        LogFactory.debug("Sending ${message.localEcho?.txnId}")
        var updatedMessage = message
        var attachment: AttachmentInfo? = null
        val attachmentUpload = MessageEventFactory.getAttachmentUpload(message)
        if (attachmentUpload != null && attachmentUpload.path.startsWith("file://")) {
            val initialNetworkInfo = currentNetworkInfo(application)
            LogFactory.tag(TAG)
            LogFactory.debug("\uD83C\uDF11 Fetching mxc for outgoing media ${message.id}")
            // The media URL is reserved before any bytes are sent, so the attachment record and
            // the analytics events can name it even if the upload fails.
            val mxc = client.createMxc(message.roomId)
            LogFactory.tag(TAG)
            LogFactory.debug("\uD83C\uDF12 Successfully obtained mxc for ${message.id} - $mxc")
            // First save of the attachment, with no crypto fields yet. A blank mime type is stored
            // as application/octet-stream: for example "" becomes that value, while "image/png" is
            // kept as is.
            val info = mediaUploader.save(
                AttachmentInfo(
                    url = mxc,
                    localUri = attachmentUpload.path,
                    encrypted = true,
                    mimeType = attachmentUpload.mimeType.takeUnless { it.isBlank() }
                        ?: "application/octet-stream"
                )
            )
            val uri = Uri.parse(attachmentUpload.path)
            val originalSize = uri.toFile().length()
            LogFactory.tag(TAG)
            LogFactory.info("Preparing upload for ${attachmentUpload.path} / $mxc, original filesize $originalSize")
            val resultFile = uri.toFile()
            // Last byte count reported by the progress callback. It drives the megabyte logging
            // throttle and the progress ratio sent in the failure event.
            var uploadProgressBytes = 0L
            try {
                LogFactory.tag(TAG)
                LogFactory.debug("\uD83C\uDF13 Sending media upload through to the SDK - ${message.id} $mxc size:${resultFile.length()} bytes")
                val cryptoJson = client.uploadMedia(
                    mxc,
                    attachmentUpload.mimeType,
                    attachmentUpload.filename,
                    resultFile.path
                ) { uploadedBytes: Long, _: Long ->
                    // Progress is logged on the first and last update and about once per megabyte in between
                    val previousBytes = uploadProgressBytes
                    val megabyte = 1048576L
                    // Example with a megabyte of 1,048,576 bytes: the previous count is 1,000,000
                    // and the new count is 1,100,000. The new remainder is 51,424, which is lower
                    // than the previous remainder of 1,000,000, so a megabyte boundary was crossed
                    // and the update is logged.
                    if (previousBytes == 0L || uploadedBytes == resultFile.length() ||
                        uploadedBytes > previousBytes + megabyte || uploadedBytes % megabyte < previousBytes % megabyte
                    ) {
                        LogFactory.tag(TAG)
                        LogFactory.debug(
                            "\uD83C\uDF13 Upload progress ${message.id} %.2f%% $uploadedBytes/${resultFile.length()} bytes",
                            uploadedBytes * 100.0 / resultFile.length()
                        )
                    }
                    // Time is read on each callback, so the slow-upload check below measures time
                    // since the network info was captured at the start of the send, not the length
                    // of the current chunk.
                    val now = System.currentTimeMillis()
                    val isMedia = message.image != null || message.video != null
                    // Each progress callback launches its own check. Once 20 seconds have passed
                    // off WiFi, every later callback writes the slow-upload timestamp again, each
                    // time with a newer value.
                    coroutineScope.launch {
                        if (isMedia) {
                            // A slow upload over a non-WiFi connection enables the data saving banner
                            if ((now - initialNetworkInfo.timestamp).toDuration(DurationUnit.MILLISECONDS)
                                    .toLong(DurationUnit.SECONDS) > 20L
                            ) {
                                // Any failure while reading connectivity counts as not on WiFi, so
                                // the banner flag is set in that case too.
                                val isOnWifi = try {
                                    val connectivityManager =
                                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetwork = connectivityManager.activeNetwork
                                    if (activeNetwork != null) {
                                        connectivityManager.getNetworkCapabilities(activeNetwork)
                                            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                                    } else {
                                        false
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    false
                                }
                                if (!isOnWifi) {
                                    LogFactory.debug("Slow upload and not connected to WiFi -> setting the flag to show the data saving banner")
                                    dataStore.setSlowUploadTimestamp(now)
                                } else {
                                    LogFactory.warn("Slow upload but connected to WiFi -> NOT setting the flag to show the data saving banner")
                                }
                            }
                        }
                    }
                    uploadProgressBytes = uploadedBytes
                }
                LogFactory.tag(TAG)
                LogFactory.debug("\uD83C\uDF15 SDK media upload complete! - ${message.id} $mxc - Updating crypto info to disk....")
                // Reads the crypto result returned by uploadMedia: the top-level "iv" string, "k"
                // inside the "key" object, and "sha256" inside the "hashes" object. A missing
                // field or a JSON null becomes null instead of failing.
                val encryptedInfo = info.copy(
                    iv = cryptoJson["iv"]?.jsonPrimitive?.contentOrNull,
                    key = cryptoJson["key"]?.jsonObject?.get("k")?.jsonPrimitive?.contentOrNull,
                    sha256 = cryptoJson["hashes"]?.jsonObject?.get("sha256")?.jsonPrimitive?.contentOrNull,
                    uploadProgress = 1.0,
                    encrypted = true,
                    size = resultFile.length()
                )
                mediaUploader.save(encryptedInfo)
                LogFactory.tag(TAG)
                LogFactory.debug(
                    "\uD83C\uDF14 Persisted media crypto info to disk - ${message.id} $mxc - sha256 exists?: " +
                        "${!encryptedInfo.sha256.isNullOrEmpty()}, iv exists?: ${!encryptedInfo.iv.isNullOrEmpty()}, " +
                        "key exists?: ${!encryptedInfo.key.isNullOrEmpty()}"
                )
                // Returns the attachment unchanged when no thumbnail is made, so the rest of the
                // step never depends on a thumbnail existing.
                val withThumbnail = addThumbnail(encryptedInfo, resultFile)
                LogFactory.tag(TAG)
                LogFactory.debug("\uD83C\uDF14 Finished thumbnail step - ${message.id} $mxc - set to ${withThumbnail.thumbnailPath}")
                // Dimensions are read from the local file only for images, stickers and videos.
                // Other content types keep their current measures.
                val mediaInfo = when (message.contentType) {
                    MessageContentType.IMAGE, MessageContentType.STICKER, MessageContentType.VIDEO ->
                        extractAttachmentInfo(resultFile.path)
                    else -> null
                }
                if (mediaInfo != null) {
                    LogFactory.tag(TAG)
                    LogFactory.debug(
                        "Updating measures of media $mxc (${message.id}) to ${mediaInfo.width}x${mediaInfo.height}, was " +
                            "${message.image?.width ?: message.video?.width}x${message.image?.height ?: message.video?.height}"
                    )
                }
                // Replaces the local path in the message with the reserved media URL, and with the
                // new measures when they are known.
                updatedMessage = MessageEventFactory.withAttachment(
                    message,
                    AttachmentUpload(mxc, attachmentUpload.filename, attachmentUpload.mimeType),
                    mediaInfo
                )
                trackNetworkEvent(
                    analytics,
                    application,
                    initialNetworkInfo,
                    "Media Upload Succeeded",
                    "upload duration" to (System.currentTimeMillis() - initialNetworkInfo.timestamp),
                    "media size" to resultFile.length(),
                    "media id" to mxc,
                    "count_event_volume" to true
                )
                attachment = withThumbnail
            } catch (e: Throwable) {
                trackNetworkEvent(
                    analytics,
                    application,
                    initialNetworkInfo,
                    "Media Upload Attempt Failed",
                    "upload duration" to (System.currentTimeMillis() - initialNetworkInfo.timestamp),
                    "media size" to resultFile.length(),
                    "media id" to mxc,
                    "exception type" to e.javaClass.canonicalName,
                    "error message" to e.message.toString(),
                    "upload progress" to uploadProgressBytes.toDouble() / resultFile.length(),
                    "localized error message" to e.localizedMessage,
                    "count_event_volume" to true
                )
                throw e
            }
        } else if (attachmentUpload != null) {
            LogFactory.tag(TAG)
            LogFactory.debug("Not processing attachmentInfo that has already been uploaded ${attachmentUpload.path}")
        }

        // A save happens only when the upload step produced a message that differs from the input.
        // Already-uploaded and text-only messages skip this write.
        if (updatedMessage != message) {
            LogFactory.tag(TAG)
            LogFactory.debug("The outgoing message has been updated with attachment info, updating it")
            messageRepository.updateMessage(updatedMessage)
        }
        // The reply target is stored as a local message id and is resolved to its event id here.
        // It stays null when the referenced message has no stored row or no event id.
        val replyToEventId = message.replyToId?.let { messageRepository.getMessage(it)?.eventId }
        val event = MessageEventFactory.createEvent(
            updatedMessage,
            replyToEventId,
            attachment,
            extraContentFields(message.timestamp)
        )
        // The room's inbox action is set to PENDING before the send, so it is recorded even if
        // sendEvent throws. Rooms with no local id skip this step.
        room.localId?.let {
            inboxActionRepository.upsert(
                InboxAction(it, InboxActionState.PENDING, System.currentTimeMillis(), true)
            )
        }
        LogFactory.tag(TAG)
        LogFactory.debug("\uD83C\uDF09 Handing outgoing message to the SDK: ${updatedMessage.localEcho?.txnId}")
        val eventId = client.sendEvent(event, updatedMessage.localEcho?.txnId ?: "")
        LogFactory.tag(TAG)
        LogFactory.debug("\u2705 Got $eventId back from the SDK, was ${updatedMessage.localEcho?.txnId}")
        // The local echo is removed only after the client has returned an event id. A failed send
        // leaves it in place.
        updatedMessage.localEcho?.txnId?.let {
            messageRepository.dao.removeLocalEcho(it)
        }
        trackMessageSent(analyticsEvents, analytics, message, room, "matrix event id" to eventId)
        return updatedMessage
    }

    suspend fun addThumbnail(attachment: AttachmentInfo, file: File): AttachmentInfo {
        val url = attachment.url
        if (!url.startsWith("mxc://")) {
            LogFactory.warn("Not supporting thumbnail generation for $url")
            return attachment
        }
        if (attachment.thumbnailPath != null) {
            return attachment
        }
        if (!shouldGenerateThumbnail(file.length(), attachment.mimeType)) {
            return attachment
        }
        val thumbnailFile = File(cacheDir, url.substringAfterLast('/'))
        val thumbnailPath = generateThumbnail(
            application,
            imageLoader,
            url,
            file,
            thumbnailFile,
            attachment.mimeType
        ) ?: return attachment
        return mediaUploader.save(attachment.copy(thumbnailPath = thumbnailPath))
    }

    /**
     * Wraps the local path in a file Uri before loading media info, and returns null when
     * loadMediaInfo does.
     */
    suspend fun extractAttachmentInfo(path: String): MediaInfo? {
        LogFactory.tag(TAG)
        LogFactory.verbose("Extracting attachment info for $path...")
        val uri = Uri.fromFile(File(path))
        return loadMediaInfo(imageLoader, application, uri, false)
    }

    /**
     * Waits for the room and then sends an m.annotation relation, with key as the reaction value,
     * that points at eventId. It returns the event id that the client assigns.
     */
    override suspend fun sendReaction(
        roomId: String,
        eventId: String,
        key: String,
        txnId: String
    ): String {
        client.awaitRoom(roomId)
        val relatesTo = JsonObject(
            mapOf(
                "rel_type" to JsonPrimitive("m.annotation"),
                "event_id" to JsonPrimitive(eventId),
                "key" to JsonPrimitive(key)
            )
        )

        // Adds the shared extra content fields built by extraContentFields. Here it is given null,
        // while sendMessage passes the message timestamp.
        val content = JsonObject(
            mapOf(
                "m.relates_to" to relatesTo,
                *extraContentFields(null)
            )
        )
        val event = IPCEvent(
            kind = "m.reaction",
            roomId = roomId,
            content = content
        )
        return client.sendEvent(event, txnId)
    }

    /**
     * Sends an m.room.redaction event whose content names only the redacted event id, under the
     * given transaction id.
     */
    override suspend fun sendRedaction(
        roomId: String,
        eventId: String,
        key: String,
        txnId: String
    ) {
        val content = JsonObject(
            mapOf("redacts" to JsonPrimitive(eventId))
        )
        val event = IPCEvent(
            kind = "m.room.redaction",
            roomId = roomId,
            content = content)
        client.sendEvent(event, txnId)
    }

    /**
     * Waits for the room before asking the client to mark eventId as read.
     */
    override suspend fun sendReadReceipt(
        roomId: String,
        senderId: String,
        eventId: String,
        timestamp: Long,
    ) {
        client.awaitRoom(roomId)
        client.sendReadReceipt(roomId, eventId)
    }
}

/**
 * Set through LogFactory.tag before each log call in this file.
 */
private const val TAG = "MatrixSendMessageService"
