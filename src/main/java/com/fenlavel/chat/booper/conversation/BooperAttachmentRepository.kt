/*
 * Keeps attachment download records in the database, queues their downloads through WorkManager,
 * and picks and removes cached media files. Download requests pass through enqueueDownload, which
 * drops blank keys and limits downloads for incoming messages before handing the request to
 * WorkRequests. awaitDownloaded joins these steps: it waits on a DownloadFinished listener on the
 * attachment change channel until the worker reports success or failure. Cache cleanup runs in two
 * steps. The calculate methods filter the stored files by canBeDeleted and a size budget, and
 * deleteAttachments removes the local files, resets their rows and sends DownloadReset changes.
 */
package com.fenlavel.chat.booper.conversation

import android.app.Application
import android.content.Context
import android.net.Uri
import java.io.File

import androidx.work.impl.WorkManagerImpl

import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.core.work.CacheCleanupWork
import com.fenlavel.chat.booper.core.work.LocalStorageInfo
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.core.work.WorkerlessManager
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.DataChangeDelegate
import com.fenlavel.core.changes.DelegateChannel
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.media.AttachmentRepository

import io.ktor.client.HttpClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import qs.a_2

import app.json.Serializers

/**
 * Implements AttachmentRepository. Its collaborators are resolved through Koin by lazy inject, so
 * each one is looked up on first use. The WorkManager instance is taken from the given context as
 * soon as the object is built.
 */
class BooperAttachmentRepository(
    context: Context,
    httpClient: HttpClient,
) : AttachmentRepository,
    KoinComponent {
    private val application: Application by inject()
    private val roomDatabase: BeeperRoomDatabase by inject()
    private val attachmentDao: AttachmentDownloadDao by inject()
    private val messageDao: MessageDao by inject()
    private val dataStore: BooperDataStore by inject()
    /**
     * Fetched eagerly, unlike the injected fields, so the WorkManager singleton must already be
     * available when this class is built.
     */
    private val workManager: WorkManagerImpl = WorkManagerImpl.getInstance(context)
    private val workerlessManager: WorkerlessManager by inject()

    private val logTag = "AttachmentRepo"

    /**
     * Reads a single row by uri; the result is null when the DAO finds none.
     */
    override suspend fun getAttachmentById(uri: String): AttachmentDownload? {
        return attachmentDao.getAttachmentDownload(uri)
    }

    override suspend fun put(attachment: AttachmentDownload): AttachmentDownload {
        // A new Throwable is created only to capture the current call stack, so every insert logs
        // its full caller chain. This costs a stack walk on each call.
        val stackString = Throwable().stackTrace.joinToString { it.toString() }
        a_2.a.j("Inserting attachment $attachment from $stackString")
        attachmentDao.insertMessage(attachment)
        return attachment
    }

    override suspend fun setAttachmentPath(
        uri: String,
        localUri: String,
    ) {
        attachmentDao.markAttachmentDownloaded(uri, localUri)
    }

    override suspend fun insertIfNew(attachment: AttachmentDownload): Boolean {
        // Returns false only when updateMessage returns -1L; any other value counts as inserted.
        return attachmentDao.updateMessage(attachment) != -1L
    }

    override suspend fun setAttachmentLocalPath(
        uri: String,
        localPath: String,
    ) {
        // Forwards both values unchanged to the DAO call shown and adds no logic of its own.
        attachmentDao.deleteStickerAttachment(uri, localPath)
    }

    override suspend fun getAttachmentsByIds(ids: List<String>): List<AttachmentDownload> {
        return attachmentDao.getMessagesByIds(ids)
    }

    override suspend fun enqueueDownload(
        uri: String,
        reason: AttachmentDownloadLaunchReason,
        existingDownload: AttachmentDownload?,
    ) {
        // A blank uri is logged and dropped before any limit check or WorkManager call, so callers
        // get no signal that nothing was queued.
        if (uri.isBlank()) {
            a_2.a.m(logTag)
            a_2.a.c("Tried to enqueue a workmanager attachment download for empty key, ignore")
            return
        }
        val tag = logTag
        when (reason) {
            AttachmentDownloadLaunchReason.INCOMING_MESSAGE -> {
                // Skip when too many attachment downloads are already running or enqueued
                // Only unfinished entries count toward the limit. If the flow emits nothing, the
                // check is skipped and the download is enqueued.
                val workInfos = workManager.getWorkInfosByTagFlow("AttachmentDownloadWorker").firstOrNull()
                // A null result means the flow emitted nothing; no limit applies in that case.
                if (workInfos != null) {
                    val running = workInfos.filter { !it.state.isFinished }
                    // With the limit at 20, a count of 19 unfinished workers still enqueues, while
                    // 20 or more returns early. Only INCOMING_MESSAGE is limited this way.
                    if (running.size >= MAX_RUNNING_AND_ENQUEUED_DOWNLOADS) {
                        a_2.a.m(tag)
                        a_2.a.k(
                            "Do not enqueue a workmanager attachment download for $uri from $reason" +
                                " - have already ${running.size} running or enqueued",
                        )
                        return
                    }
                    a_2.a.m(tag)
                    a_2.a.j("Found ${running.size} currently running or enqueued attachment downloads")
                }
            }

            AttachmentDownloadLaunchReason.ATTEMPT_RENDER,
            AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR,
            AttachmentDownloadLaunchReason.ATTEMPT_RENDER_INLINE_IMAGE,
            AttachmentDownloadLaunchReason.NOTIFICATION_AVATAR,
            AttachmentDownloadLaunchReason.MEDIA_FORWARD_SEND,
            AttachmentDownloadLaunchReason.USER_INTERACTION,
            -> {} // Always proceed for these reasons
        }

        // The existing row is serialized to JSON so the worker receives it with the request. The
        // value is null when no row is given.
        val attachmentJson =
            existingDownload?.let {
                Serializers.primarySerializer.encodeToString(AttachmentDownload.serializer(), it)
            }
        WorkRequests.AttachmentDownload.launch(
            workManager,
            workerlessManager,
            this,
            logTag,
            uri,
            reason,
            attachmentJson,
        )
    }

    override suspend fun calculateAttachmentsToDelete(deleteAll: Boolean): Set<LocalStorageInfo> {
        val cacheSizeSetting =
            dataStore.maxCacheFlow().first()
        // A setting of 3 returns before the budget is computed or storage is scanned, so nothing
        // is deleted.
        if (cacheSizeSetting == 3) {
            a_2.a.a("Keeping all media")
            return emptySet()
        }

        // With deleteAll the budget is 0, so every deletable file of nonzero size goes. Otherwise
        // setting 0 gives 5 GiB (5,368,709,120 bytes), 1 gives 10 GiB, and any other value but 3
        // gives 20 GiB.
        val maxAttachmentsSizeBytes =
            if (deleteAll) {
                0L
            } else {
                val kibi = 1024L
                (
                    when (cacheSizeSetting) {
                        0 -> 5
                        1 -> 10
                        else -> 20
                    }
                ) * kibi * kibi * kibi
            }

        val allowLocalBridgeMediaDeletion =
            dataStore
                .settingFlow(
                    AppPrefs.allowLocalBridgeMediaDeletion,
                    PreferenceScope.Global,
                ).first()
        a_2.a.m(logTag)
        a_2.a.a("Allow local bridge media deletion: $allowLocalBridgeMediaDeletion")
        val attachments = CacheCleanupWork.findStorageInfo(application, attachmentDao)

        a_2.a.a("calculateAttachmentsToDelete found ${attachments.size} attachments")

        var skippedCount = 0
        val candidates =
            attachments
                .filter {
                    // canBeDeleted receives the global bridge-deletion preference and
                    // messageDao::findMessage as its message lookup. Entries it rejects are only
                    // logged and never reach the budget.
                    if (!it.canBeDeleted(allowLocalBridgeMediaDeletion, messageDao::findMessage)) {
                        val scheme = it.originalUri?.substringBefore("://") ?: "unknown"
                        val bridge = it.roomInfo?.bridgeName ?: "unknown"
                        val storageType = it.storageType
                        a_2.a.m(logTag)
                        a_2.a.j("Skipping attachment (bridge: $bridge, scheme: $scheme, storageType: $storageType)")
                        skippedCount++
                        false
                    } else {
                        true
                    }
                }.toSet()

        // Keep attachments in order until the size budget is used up; the rest gets deleted
        var keptBytes = 0L
        val keeping = ArrayList<LocalStorageInfo>()
        // Files are taken in the order findStorageInfo returned them, which toSet keeps. The loop
        // stops at the first file that would exceed the budget, so every later file is deleted
        // even if it is smaller. Example: a budget of 10 with sizes 4, 5 and 3 keeps 4 and 5, then
        // 3 brings the total to 12, so 3 is deleted.
        for (candidate in candidates) {
            val total = candidate.size + keptBytes
            if (total > maxAttachmentsSizeBytes) {
                break
            }
            keptBytes = total
            keeping.add(candidate)
        }
        // A set difference, so it relies on LocalStorageInfo equality to match the kept entries.
        val deleting = candidates - keeping.toSet()

        a_2.a.a(
            "max: $maxAttachmentsSizeBytes bytes, total files=${candidates.size} (${candidates.sumOf { it.size }} bytes)" +
                ", keeping=${keeping.size} (${keeping.sumOf { it.size }} bytes)" +
                ", deleting=${deleting.size} (${deleting.sumOf { it.size }} bytes)",
        )
        return deleting
    }

    override suspend fun fetchAttachmentForType(
        uri: String,
        type: AttachmentType,
    ) {
        val record =
            AttachmentDownload(
                uri = uri,
                type = type,
                progress = 0.0,
                downloaded = false,
            )
        // Writes a fresh record with progress 0.0 and downloaded false through the same DAO call
        // insertIfNew uses, and ignores its result.
        attachmentDao.updateMessage(record)
    }

    override suspend fun saveAttachmentMetadata(
        uri: String,
        progress: String,
        localUri: String,
        type: String,
    ) {
        attachmentDao.saveAttachmentMetadata(uri, progress, localUri, type)
    }

    /**
     * Unlike calculateAttachmentsToDelete, this reads no cache size setting and applies no budget.
     * Every deletable file in the room is returned.
     */
    override suspend fun calculateAttachmentsToDeleteForSingleRoom(roomId: String): Set<LocalStorageInfo> {
        a_2.a.a("calculateAttachmentsToDeleteForSingleRoom called for roomId: $roomId")

        val allowLocalBridgeMediaDeletion =
            dataStore
                .settingFlow(
                    AppPrefs.allowLocalBridgeMediaDeletion,
                    PreferenceScope.Global,
                ).first()

        val result = CacheCleanupWork.findStorageInfo(application, attachmentDao)

        var skippedCount = 0
        val filtered =
            result
                .filter {
                    if (!it.canBeDeleted(allowLocalBridgeMediaDeletion, messageDao::findMessage)) {
                        val scheme = it.originalUri?.substringBefore("://") ?: "unknown"
                        val bridge = it.roomInfo?.bridgeName ?: "unknown"
                        val storageType = it.storageType
                        a_2.a.m(logTag)
                        a_2.a.j("Skipping attachment (bridge: $bridge, scheme: $scheme, storageType: $storageType)")
                        skippedCount++
                        false
                    } else {
                        true
                    }
                }.toSet()
                .filter { it.roomInfo?.roomId == roomId }
                .toSet()
        a_2.a.a(
            "calculateAttachmentsToDeleteForSingleRoom found ${filtered.size} attachments to delete for roomId: $roomId" +
                ", skipped: $skippedCount",
        )
        return filtered
    }

    override suspend fun mergeRelatedMessages(
        existingAttachment: AttachmentDownload?,
        newMatchedIds: List<String>?,
    ): List<String>? {
        // A null list from the caller clears the tracked ids rather than keeping the existing
        // ones.
        if (newMatchedIds == null) {
            a_2.a.m(logTag)
            a_2.a.k("Merging related messages with null resets to null")
            return null
        }

        // New ids come first and distinct keeps the first occurrence of each. Example: new [a, b]
        // and existing [b, c] give [a, b, c]. When the existing attachment or its list is null,
        // the result is null.
        return existingAttachment?.relatedAttachmentMessageIds?.let { (newMatchedIds + it).distinct() }
    }

    override suspend fun linkAttachmentsToMessage(
        attachmentId: String,
        relatedMessagesIds: List<String>,
    ) {
        // The ids are stored as a JSON string array, such as ["x","y"], keyed by attachment id.
        val serialized =
            Serializers.primarySerializer.encodeToString(ListSerializer(String.serializer()), relatedMessagesIds)
        attachmentDao.updateSpaceLabelVisibility(attachmentId, serialized)
    }

    override suspend fun awaitDownloaded(
        uri: String,
        reason: AttachmentDownloadLaunchReason,
        saveUriInDatabase: Boolean,
        onDownloadStarted: ((String) -> Unit)?,
    ): AttachmentDownload? =
        withContext(CoroutineScopes.backgroundDispatcher) {
            // Heard from before the row is read, so a download ending meanwhile is not missed.
            val finished = DownloadFinished(uri)
            try {
                var attachment = attachmentDao.getAttachmentDownload(uri)
                // Without saveUriInDatabase no row is created, so the download is queued with no
                // existing record, and the result may still be null after waiting.
                if (attachment == null && saveUriInDatabase) {
                    put(AttachmentDownload(uri = uri, progress = 0.0))
                    attachment = attachmentDao.getAttachmentDownload(uri)
                }
                enqueueDownload(uri, reason, attachment)
                // Called after enqueueDownload returns, whether or not that call queued any work.
                onDownloadStarted?.invoke(uri)
                // A row already downloaded is returned as it is; else its record once the download ends.
                if (attachment?.downloaded == true) {
                    attachment
                } else {
                    finished.await()
                    attachmentDao.getAttachmentDownload(uri)
                }
            } finally {
                // Runs on every exit path, including cancellation while waiting, so the listener
                // is always removed from the channel.
                finished.close()
            }
        }

    override suspend fun forceReDownload(
        uri: String,
        reason: String,
        launchReason: AttachmentDownloadLaunchReason,
    ) {
        val record = attachmentDao.getAttachmentDownload(uri)

        if (record != null) {
            val oldLocal = record.localUri
            val tag = logTag
            if (record.uri.startsWith("localmxc://")) {
                a_2.a.m(tag)
                a_2.a.c("Refuse to force re-download of $uri for local URI (was $oldLocal), reason: $reason")
                return
            }
            a_2.a.m(tag)
            a_2.a.f("Force re-download of $uri (was $oldLocal), reason: $reason")

            // Both deletions share one try block, so an exception while deleting the main file
            // skips the thumbnail. Errors are logged and not rethrown, so the reset and the
            // enqueue still run.
            try {
                if (oldLocal != null) {
                    Uri.parse(oldLocal)?.let { parsedUri ->
                        File(parsedUri.path.orEmpty()).delete()
                    }
                }
                record.thumbnailUri?.let { thumb ->
                    Uri.parse(thumb)?.let { thumbUri ->
                        File(thumbUri.path.orEmpty()).delete()
                    }
                }
            } catch (t: Throwable) {
                a_2.a.m(tag)
                a_2.a.e(t, "Exception trying to delete old file at $oldLocal")
            }

            // Makes the same DAO call with uri, reason text and current time that
            // deleteAttachments makes to reset rows. Listeners then get a DownloadReset for the
            // uri.
            attachmentDao.getRecentMessages(
                listOf(uri),
                "Forced re-download: $reason",
                System.currentTimeMillis(),
            )
            ChangeDelegateRegistry.notifyChange(Change2.Download.DownloadReset(uri))
        }
        // Runs even when no row exists. Passing null means the worker gets no serialized record.
        enqueueDownload(uri, launchReason, null)
    }

    override suspend fun retrieveRelatedMessages(
        attachment: AttachmentDownload,
        mayNeedRelatedMessages: Boolean,
        savePersistence: Boolean,
    ): List<MessageEntity> {
        val relatedMessageIds = attachment.relatedAttachmentMessageIds
        val uri = attachment.uri
        // A tracked list, even an empty one, is queried directly by id, and the room lookup below
        // is never reached.
        if (relatedMessageIds != null) {
            a_2.a.m(logTag)
            a_2.a.j("Have related ${relatedMessageIds.size} related messages tracked, querying by ID")
            return messageDao.findMessagesByIds(relatedMessageIds)
        }
        if (!mayNeedRelatedMessages) {
            a_2.a.m(logTag)
            a_2.a.j("Don't have related messages tracked, returning empty for legacy attachments")
            return emptyList()
        }
        a_2.a.m(logTag)
        a_2.a.f("Retrieving related messages for attachment $uri the old way, persist: $savePersistence")
        // The fallback passes the attachment uri to findMessagesByRoom. With savePersistence the
        // found ids are stored as the tracked list, so later calls take the by-id path.
        val list = messageDao.findMessagesByRoom(uri)
        if (savePersistence) {
            addRelatedMessages(
                attachment.uri,
                list.map { it.originalId },
            )
        }
        return list
    }

    private suspend fun addRelatedMessages(
        attachmentId: String,
        messageIds: List<String>,
    ) {
        // Moves the write onto the background dispatcher, which awaitDownloaded also uses.
        withContext(CoroutineScopes.backgroundDispatcher) {
            linkAttachmentsToMessage(attachmentId, messageIds)
        }
    }

    override suspend fun deleteAttachments(attachmentsToDelete: Set<LocalStorageInfo>) {
        a_2.a.a("delete called with ${attachmentsToDelete.size} attachments")
        val deletedAttachments =
            attachmentsToDelete.filter { attachment ->
                val uri = Uri.parse(attachment.localUri)
                val file = File(uri.path.orEmpty())
                val path = file.absolutePath
                val exists = file.exists()
                val status = attachment.sendStatus
                val messageId = attachment.matchedMessageId
                val relatedMessageIds = attachment.relatedMessageIds?.joinToString()
                a_2.a.a(
                    "Attempting to delete file: $path, exists: $exists, sendStatus: $status, msg: $messageId [$relatedMessageIds]",
                )

                // The && short-circuits, so only file-scheme URIs reach File.delete. Files that
                // are not deleted keep their database state and get no reset below.
                val success = uri.scheme == "file" && file.delete()

                a_2.a.a("Delete result for ${file.name}: $success")
                success
            }
        // Reset the download state of the deleted files in the db
        deletedAttachments
            .chunked(500)
            .map { chunk -> chunk.mapNotNull { it.originalUri } }
            .forEach { originalUris ->
                a_2.a.a("Resetting download info for ${originalUris.size} deleted files")
                attachmentDao.getRecentMessages(
                    originalUris,
                    "Download reset from clearing cache",
                    System.currentTimeMillis(),
                )
                // One notifyAll per chunk, with one DownloadReset for each uri in it.
                ChangeDelegateRegistry.notifyAll(originalUris.map { Change2.Download.DownloadReset(it) }.toSet())
            }
    }

    private companion object {
        /**
         * Counts both running and queued AttachmentDownloadWorker entries, and applies only to
         * INCOMING_MESSAGE requests.
         */
        private const val MAX_RUNNING_AND_ENQUEUED_DOWNLOADS = 20
    }
}

/** Hears the DownloadSuccess or DownloadFailure of [uri] (AttachmentDownloadWorker sends one as the download ends) until closed. */
private class DownloadFinished(private val uri: String) : DataChangeDelegate(DelegateChannel.ATTACHMENT) {
    /**
     * Null here; await suspends in the caller's coroutine instead.
     */
    override val scope: CoroutineScope? = null

    /**
     * Matches a batch if any change in it is a success or failure for this uri. Changes for other
     * uris, and other change types for this uri, are ignored.
     */
    override fun filter(): (Set<Change2>) -> Boolean = { changes -> changes.any { (it is Change2.Download.DownloadSuccess || it is Change2.Download.DownloadFailure) && it.uri == uri } }

    /**
     * Suspends until the first batch passes the filter, then returns.
     */
    suspend fun await() = refreshFlow.first()

    /**
     * Removes this listener from its channel's delegate collection; awaitDownloaded calls it in
     * finally.
     */
    fun close() = ChangeDelegateRegistry.withChannelDelegates(channel) { it.remove(this) }
}
