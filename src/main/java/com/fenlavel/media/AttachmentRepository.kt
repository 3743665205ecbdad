package com.fenlavel.media

import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.core.work.LocalStorageInfo
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentType
import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * The attachments the app knows of (media, avatars, stickers, thumbnails), their downloads and
 * the files they leave on the device. The members with bodies are the names some callers use for
 * the operations below them.
 */
interface AttachmentRepository {
    suspend fun getAttachmentById(uri: String): AttachmentDownload?

    /** Stores [attachment], replacing a stored one with its uri, and returns what was stored. */
    suspend fun put(attachment: AttachmentDownload): AttachmentDownload

    suspend fun setAttachmentPath(uri: String, localUri: String)

    /** Stores [attachment] unless one with its uri is stored; returns whether it was new. */
    suspend fun insertIfNew(attachment: AttachmentDownload): Boolean

    suspend fun setAttachmentLocalPath(uri: String, localPath: String)

    suspend fun getAttachmentsByIds(ids: List<String>): List<AttachmentDownload>

    suspend fun enqueueDownload(
        uri: String,
        reason: AttachmentDownloadLaunchReason,
        existingDownload: AttachmentDownload?,
    )

    /** The downloaded files that a cache cleanup would delete: all of them with [deleteAll]. */
    suspend fun calculateAttachmentsToDelete(deleteAll: Boolean): Set<LocalStorageInfo>

    suspend fun fetchAttachmentForType(uri: String, type: AttachmentType)

    suspend fun saveAttachmentMetadata(uri: String, progress: String, localUri: String, type: String)

    suspend fun calculateAttachmentsToDeleteForSingleRoom(roomId: String): Set<LocalStorageInfo>

    suspend fun mergeRelatedMessages(
        existingAttachment: AttachmentDownload?,
        newMatchedIds: List<String>?,
    ): List<String>?

    suspend fun linkAttachmentsToMessage(attachmentId: String, relatedMessagesIds: List<String>)

    /** Starts the download of [uri] (storing a record first with [saveUriInDatabase]) and returns its record once the download ends (downloaded, or not on a failure). */
    suspend fun awaitDownloaded(
        uri: String,
        reason: AttachmentDownloadLaunchReason,
        saveUriInDatabase: Boolean,
        onDownloadStarted: ((String) -> Unit)?,
    ): AttachmentDownload?

    suspend fun forceReDownload(uri: String, reason: String, launchReason: AttachmentDownloadLaunchReason)

    suspend fun retrieveRelatedMessages(
        attachment: AttachmentDownload,
        mayNeedRelatedMessages: Boolean,
        savePersistence: Boolean,
    ): List<MessageEntity>

    suspend fun deleteAttachments(attachmentsToDelete: Set<LocalStorageInfo>)

    suspend fun getAttachment(uri: String): AttachmentDownload? = getAttachmentById(uri)

    suspend fun insertAttachment(attachment: AttachmentDownload): AttachmentDownload = put(attachment)

    suspend fun downloadAttachment(
        uri: String,
        reason: AttachmentDownloadLaunchReason,
        existingDownload: AttachmentDownload?,
    ) = enqueueDownload(uri, reason, existingDownload)

    suspend fun fetchAttachment(uri: String, reason: AttachmentDownloadLaunchReason): AttachmentDownload? =
        awaitDownloaded(uri, reason, true, null)

    suspend fun startDownload(uri: String, reason: AttachmentDownloadLaunchReason): AttachmentDownload? =
        awaitDownloaded(uri, reason, true, null)

    suspend fun awaitDownloadedOrNull(uri: String, launchReason: AttachmentDownloadLaunchReason): AttachmentDownload? =
        awaitDownloaded(uri, launchReason, true, null)

    suspend fun awaitDownloadedOrNull(
        mxcOrUrl: String,
        reason: AttachmentDownloadLaunchReason,
        waitForFinalResult: Boolean,
    ): AttachmentDownload? = awaitDownloaded(mxcOrUrl, reason, true, null)

    /** Starts loading a reaction's image so it shows without a wait. */
    suspend fun load(key: String) {
        awaitDownloaded(key, AttachmentDownloadLaunchReason.ATTEMPT_RENDER_INLINE_IMAGE, true, null)
    }

    suspend fun prefetch(key: String) = load(key)

    suspend fun preload(key: String) = load(key)

    suspend fun clearCache(deleteAll: Boolean): Set<LocalStorageInfo> = calculateAttachmentsToDelete(deleteAll)

    suspend fun isDownloaded(roomId: String): Set<LocalStorageInfo> =
        calculateAttachmentsToDeleteForSingleRoom(roomId)

    suspend fun deleteAttachmentFiles(attachmentsToDelete: Set<LocalStorageInfo>) =
        deleteAttachments(attachmentsToDelete)
}
