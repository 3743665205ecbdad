/*
 * Runs as a WorkManager coroutine worker that deletes performance-tracking foreground events older
 * than 30 days and then clears the attachment cache through the repository, with a low-priority
 * notification for when it runs in the foreground. The companion also builds an inventory of five
 * cache directories. It matches each directory's files, in chunks, against the attachment database
 * through two queries, turns each match into LocalStorageInfo entries with a size and room
 * details, and reports files that no row claims as orphans. Control runs from findStorageInfo to
 * findLocalStorageInfo once per directory, then to getCachedOrCalculatedFileSize once per known
 * uri, which may write a measured size back. No mutable state is shared, because each call builds
 * its own collections.
 */
package com.fenlavel.chat.booper.core.work

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.conversation.BooperAttachmentRepository
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.database.persistent.messages.AttachmentEntity
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.perf.database.PerfDao
import com.fenlavel.util.getAttachmentCacheDir
import com.fenlavel.util.getAvatarCacheDir
import com.fenlavel.util.getOutgoingAttachmentsDir
import com.fenlavel.util.getThumbnailDownloadDir
import com.fenlavel.util.getThumbnailGeneratedDir
import java.io.File
import kotlin.random.Random
import kotlinx.collections.immutable.toImmutableList
import com.fenlavel.database.persistent.matrix.rooms.Hero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Only the repository and the perf DAO are kept as properties, and doWork uses just those two.
 */
class CacheCleanupWork(
    context: Context,
    params: WorkerParameters,
    booperDataStore: BooperDataStore,
    private val attachmentRepository: BooperAttachmentRepository,
    private val perfTrackerDao: PerfDao,
) : CoroutineWorker(context, params) {

    companion object {

        /**
         * Each directory must already exist, because findLocalStorageInfo rejects a missing one
         * with IllegalArgumentException. That makes the whole call fail instead of skipping that
         * directory.
         */
        internal suspend fun findStorageInfo(
            context: Context,
            attachmentDao: AttachmentDownloadDao,
        ): Set<LocalStorageInfo> {
            val incomingCache =
                findLocalStorageInfo(
                    StorageType.INCOMING,
                    getAttachmentCacheDir(context),
                    attachmentDao,
                    context,
                )
            val outgoingCache =
                findLocalStorageInfo(
                    StorageType.OUTGOING,
                    getOutgoingAttachmentsDir(context),
                    attachmentDao,
                    context,
                )
            val cachedDownThumbnails =
                findLocalStorageInfo(
                    StorageType.THUMB_DOWN,
                    getThumbnailDownloadDir(context),
                    attachmentDao,
                    context,
                )
            val cachedGeneratedThumbnails =
                findLocalStorageInfo(
                    StorageType.THUMB_GEN,
                    getThumbnailGeneratedDir(context),
                    attachmentDao,
                    context,
                )
            val avatarCache =
                findLocalStorageInfo(
                    StorageType.AVATARS,
                    getAvatarCacheDir(context),
                    attachmentDao,
                    context,
                )

            // The five per-directory results are merged with set union, and each entry keeps its
            // StorageType so callers can tell which directory it came from.
            return incomingCache +
                outgoingCache +
                cachedDownThumbnails +
                cachedGeneratedThumbnails +
                avatarCache
        }

        /**
         * Builds one directory's entries in three steps: list the files, look up their uri strings
         * in the database, then emit entries for matched rows and for unmatched files.
         */
        private suspend fun findLocalStorageInfo(
            type: StorageType,
            target: File,
            attachmentDao: AttachmentDownloadDao,
            context: Context,
        ): HashSet<LocalStorageInfo> =
            withContext(CoroutineScopes.storageDispatcher) {
                Timber.tag(TAG).d("Finding local storage info for $type")

                // This is a precondition on the target rather than a recoverable case, since
                // require throws IllegalArgumentException with this message.
                require(target.exists() && target.isDirectory) {
                    "Target must be an existing directory"
                }
                // listFiles returns null on an I/O error, and that case is treated as an empty
                // directory, so it yields no entries.
                val files = target.listFiles() ?: emptyArray()
                Timber.tag(TAG).d("Found ${files.size} files in $target")
                // Files are keyed by their file-uri string, the same form the attachment rows
                // store. Both the lookups and the later size measurement go through this map.
                val uriToFileMap = files.associateBy { it.toUri().toString() }

                val allKnownAttachments =
                    withContext(CoroutineScopes.dispatcher) {
                        val allAttachments = mutableListOf<AttachmentEntity>()
                        val allUris = uriToFileMap.keys.toList()
                        // The uri list goes to the queries at most 400 at a time. For example,
                        // 1000 files become chunks of 400, 400 and 200, with two queries per
                        // chunk.
                        val chunkedUris = allUris.chunked(CHUNK_SIZE)
                        for (chunk in chunkedUris) {
                            val startTime = System.currentTimeMillis()
                            Timber.tag(TAG).d("Fetching size info for chunk of ${chunk.size} uris, with message")
                            // The rows returned here are matched to the chunk by either their uri
                            // or their localUri, as the filter below shows.
                            val attachmentsReplace = attachmentDao.getReactionsByIds(chunk)
                            val replaceDoneTime = System.currentTimeMillis()
                            Timber.tag(TAG).d(
                                "Fetched size info for chunk of ${attachmentsReplace.size}/${chunk.size} uris with message, checking without"
                            )

                            // Uris not matched by the first query are looked up by the second one.
                            val chunkWithoutReplacements =
                                chunk.filter { uri ->
                                    attachmentsReplace.none { it.uri == uri || it.localUri == uri }
                                }
                            val mxcStartTime = System.currentTimeMillis()
                            // This query returns download rows rather than attachment rows. They
                            // are converted by toAttachmentEntity, which leaves the room and
                            // message fields null.
                            val attachmentsMxc =
                                attachmentDao.replaceMessages(chunkWithoutReplacements)
                            val endTime = System.currentTimeMillis()
                            Timber.tag(TAG).d(
                                "Fetched size info for chunk of ${attachmentsReplace.size}+${attachmentsMxc.size}/${chunk.size}" +
                                    " uris total, took ${endTime - startTime} ms (${replaceDoneTime - startTime}" +
                                    "+${mxcStartTime - replaceDoneTime}+${endTime - mxcStartTime})"
                            )
                            // The rows from both queries are combined into one list, so everything
                            // after this handles them the same way.
                            allAttachments.addAll(attachmentsMxc.map { it.toAttachmentEntity() } + attachmentsReplace)
                        }
                        allAttachments
                    }

                // A file counts as known if its uri string equals any row's localUri or uri.
                val knownUris =
                    allKnownAttachments.mapNotNull { it.localUri } +
                        allKnownAttachments.mapNotNull { it.uri }
                // Orphans are files present on disk whose uri string appears in no row returned by
                // either query.
                val orphanFiles =
                    uriToFileMap
                        .filter { (uri, _) -> !knownUris.contains(uri) }
                        .values
                        .toList()

                val mutableLocalStorageInfo = HashSet<LocalStorageInfo>()

                // A row with both uri and localUri produces two entries, one keyed by each value.
                // Both entries share the same mime type, room info and message fields.
                for (knownFile in allKnownAttachments) {
                    val mxc = knownFile.uri
                    val uri = knownFile.localUri

                    // A row with neither value could not be keyed, so it aborts the whole
                    // directory scan with IllegalArgumentException.
                    require(uri != null || mxc != null) { "Attachment must have at least one local uri" }

                    val roomId = knownFile.roomId
                    val roomInfo =
                        if (roomId != null) {
                            // The title falls back to the room id and the avatar to an empty
                            // string. The last flag is true unless oneToOne is exactly true, so a
                            // null oneToOne also gives true.
                            LocalStorageRoomInfo(
                                roomId,
                                knownFile.title ?: roomId,
                                knownFile.avatarUrl ?: "",
                                knownFile.bridgeName,
                                knownFile.roomType,
                                knownFile.heroes?.filterIsInstance<Hero>()?.toImmutableList(),
                                knownFile.oneToOne != true,
                            )
                        } else {
                            // Rows without a room id, such as converted download rows, get no room
                            // info.
                            null
                        }

                    // Passing true here marks the entry as known to the database, while orphan
                    // entries below pass false.
                    if (mxc != null) {
                        val cachedOrCalculated =
                            getCachedOrCalculatedFileSize(attachmentDao, knownFile, mxc, uriToFileMap)
                        mutableLocalStorageInfo +=
                            LocalStorageInfo(
                                mxc,
                                cachedOrCalculated,
                                true,
                                knownFile.mimeType,
                                type,
                                knownFile.uri,
                                roomInfo,
                                knownFile.sendStatus,
                                knownFile.localEchoState,
                                knownFile.relatedAttachmentMessageIds?.filterIsInstance<String>(),
                                knownFile.originalId,
                            )
                    }
                    if (uri != null) {
                        val cachedOrCalculated =
                            getCachedOrCalculatedFileSize(attachmentDao, knownFile, uri, uriToFileMap)
                        mutableLocalStorageInfo +=
                            LocalStorageInfo(
                                uri,
                                cachedOrCalculated,
                                true,
                                knownFile.mimeType,
                                type,
                                knownFile.uri,
                                roomInfo,
                                knownFile.sendStatus,
                                knownFile.localEchoState,
                                knownFile.relatedAttachmentMessageIds?.filterIsInstance<String>(),
                                knownFile.originalId,
                            )
                    }
                }

                // Orphans have only what the file itself offers, which is its length, a mime type
                // and the directory type. Every database-derived field is null.
                for (orphanFile in orphanFiles) {
                    val uri = orphanFile.toUri()
                    // If the content resolver cannot tell the type, the entry falls back to the
                    // generic binary mime type.
                    val mimeType =
                        context.contentResolver.getType(uri) ?: "application/octet-stream"
                    mutableLocalStorageInfo +=
                        LocalStorageInfo(
                            uri.toString(),
                            orphanFile.length(),
                            false,
                            mimeType,
                            type,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                        )
                }

                return@withContext mutableLocalStorageInfo
            }

        /**
         * Returns the stored size when it is positive. Otherwise it measures the file mapped to
         * uri and, when that works, tries to store the measured size through the DAO.
         */
        private suspend fun getCachedOrCalculatedFileSize(
            attachmentDao: AttachmentDownloadDao,
            knownFile: AttachmentEntity,
            uri: String,
            uriToFileMap: Map<String, File>,
        ): Long {
            val cachedSize = knownFile.size
            // A stored size of zero or less is treated as unknown, the same as null, and falls
            // through to measuring the file.
            if (cachedSize != null && cachedSize > 0) {
                return cachedSize.toLong()
            }
            // A uri that isn't a file in the scanned directory, such as a remote uri, measures as
            // 0. For example, a row with no size whose file is 2048 bytes returns 2048.
            val calculatedSize =
                withContext(Dispatchers.IO) { uriToFileMap[uri]?.length() ?: 0L }
            // The write-back is keyed by the row's uri, not the uri parameter. A measured size of
            // 0 is returned without any write-back.
            if (calculatedSize > 0) {
                try {
                    withContext(CoroutineScopes.dispatcher) {
                        attachmentDao.getReplyCount(
                            calculatedSize,
                            knownFile.uri,
                        )
                    }
                } catch (e: Exception) {
                    // A failed write-back is only logged, so the measured size is still returned.
                    Timber.tag(TAG).e(e, "Failed to cache file size for ${knownFile.uri}")
                }
            }
            return calculatedSize
        }

        /**
         * Deletes foreground events older than the retention window and then counts the newer
         * ones, both only for the log line.
         */
        private suspend fun cleanUpOldData(perfTrackerDao: PerfDao) {
            // For example, a run at time T keeps events from T − 2,592,000,000 ms onward.
            val cutoffTime = System.currentTimeMillis() - RETENTION_DURATION_MS

            val foregroundDeleted = perfTrackerDao.deleteForegroundEventsBefore(cutoffTime)

            val remainingCount = perfTrackerDao.countForegroundEventsSince(cutoffTime)

            Timber.tag("PerfTracker").d(
                "Cleaned up $foregroundDeleted fg events, " + "$remainingCount data points",
            )
        }

        private const val TAG = "CacheCleanupWork"
        private const val RETENTION_DAYS = 30
        /**
         * Converting to Long before multiplying is needed here. 30 × 86,400,000 is 2,592,000,000,
         * which is larger than Int.MAX_VALUE (2,147,483,647) and would overflow in Int arithmetic.
         */
        private const val RETENTION_DURATION_MS: Long =
            RETENTION_DAYS.toLong() * 24 * 60 * 60 * 1000
        private const val CHUNK_SIZE = 400
    }

    /**
     * The perf cleanup runs first, and then the repository's clearCache(false) result is passed
     * straight to deleteAttachmentFiles.
     */
    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            Timber.tag(TAG).d("Starting cache cleanup work!")

            // Clean up performance tracking data older than 30 days
            cleanUpOldData(perfTrackerDao)

            val allStorageInfo = attachmentRepository.clearCache(false)
            attachmentRepository.deleteAttachmentFiles(allStorageInfo)
            Timber.tag(TAG).d("Cache cleanup finished!")
            // Success is reported once both steps return. Exceptions are not caught here.
            return@withContext Result.success()
        }

    /**
     * Builds a silent, low-priority notification on the named channel so the worker can run in the
     * foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = applicationContext
        val notification: Notification =
            NotificationCompat.Builder(context, "SILENT_NOTIFICATION_CHANNEL_ID")
                .setContentTitle("Cleaning out old media...")
                .setSmallIcon(R.drawable.ic_bolt)
                .setCategory("service")
                .setPriority(-1)
                .build()

        // The notification id is drawn at random and negated, so it is never positive. The last
        // argument passes a foreground service type of 0.
        return ForegroundInfo(
            -Math.abs(Random.Default.nextInt()),
            notification,
            0,
        )
    }
}

/** A download row found without its message, as a row of the attachment query (no room or message). */
private fun com.fenlavel.database.persistent.messages.AttachmentDownload.toAttachmentEntity() = AttachmentEntity(
    uri, localUri, mimeType, localGeneratedThumbnailUri, size, null, null, null, null, null, null, null, null, null, null, null,
    relatedAttachmentMessageIds,
)
