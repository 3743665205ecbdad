/*
 * Schedules and carries out per-room chat auto-archiving through WorkManager. A no-input check job
 * walks every stored auto-archive entry and enqueues one unique job per room for its archive time.
 * Each room job reloads the stored entry, drops stale or early runs, checks the global settings
 * and the chat preview, then archives the chat. Every finished or abandoned room job ends in
 * clearAutoArchiveState, which removes the account data, the local row and the room's pending
 * work.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.chatpreview.ChatPreviewDao
import com.fenlavel.android.R
import com.fenlavel.chat.booper.json.accountdata.AutoArchive
import com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings
import com.fenlavel.chat.booper.json.accountdata.deleteAutoArchive
import com.fenlavel.chat.booper.json.accountdata.removeAutoArchive
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.inbox.InboxActionRepository
import app.json.Serializers
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.nullable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.random.Random

/**
 * Handles scheduled auto-archive for chats.
 *
 * With a room id in its input data, archives that room's chat once its stored
 * archive time has passed; without one, re-schedules the work for every stored
 * auto-archive entry and drops entries that have no archive time.
 */
class AutoArchiveWork(
    context: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so nothing is looked up until doWork runs.
     */
    private val sdk by inject<BeeperSdk>()
    private val dataStore by inject<BooperDataStore>()
    private val chatDatabase by inject<RoomAccountDataDao>()
    private val archiveSettings by inject<ChatPreviewDao>()
    private val inboxRepository by inject<InboxActionRepository>()

    override suspend fun doWork(): Result {
        return runForegroundForWorker(
            sdk = sdk,
            name = TAG,
            worker = params,
            context = Dispatchers.IO
        ) {
            // A missing or blank room id selects the sweep over all entries; any other value
            // selects a single-room trigger.
            val targetRoomId = inputData.getString(KEY_ROOM_ID)
            if (targetRoomId.isNullOrBlank()) {
                scheduleExisting()
            } else {
                // -1 marks a request built without an expected time, which turns off the staleness
                // check in trigger.
                val expectedArchiveAtMs = inputData.getLong(KEY_ARCHIVE_AT_MS, -1L)
                trigger(targetRoomId, expectedArchiveAtMs)
            }
            Result.success()
        }
    }


    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Always zero or negative: abs(Int.MIN_VALUE) stays negative, and negating any other
        // result gives a non-positive id.
        val notificationId = -abs(Random.nextInt())
        val notification = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
            .setContentTitle(applicationContext.getString(R.string.notification_working_title))
            .setSmallIcon(R.drawable.app_icon_small)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        return ForegroundInfo(notificationId, notification)
    }

    /**
     * Entries that fail to decode or hold a null or non-positive archiveAtMs are deleted rather
     * than scheduled.
     */
    private suspend fun scheduleExisting() {
        val entries = chatDatabase.getAll()
        for (entry in entries) {
            val autoArchive = runCatching {
                Serializers.primarySerializer.decodeFromString(AutoArchive.serializer(), entry.data)
            }.getOrNull()
            val atMs = autoArchive?.archiveAtMs
            if (atMs != null && atMs > 0) {
                applicationContext.scheduleAutoArchive(entry.roomId, atMs)
            } else {
                chatDatabase.deleteByType(entry.roomId, TYPE_AUTO_ARCHIVE)
            }
        }
    }

    /**
     * Every early return before the settings check leaves the stored entry in place; every later
     * exit clears it.
     */
    private suspend fun trigger(roomId: String, expectedArchiveAtMs: Long) {
        val entry = chatDatabase.getByRoomIdAndType(roomId, TYPE_AUTO_ARCHIVE)
            ?: return

        val autoArchive = runCatching {
            Serializers.primarySerializer.decodeFromString(AutoArchive.serializer(), entry.data)
        }.getOrNull()
            ?: return
        val archiveAtMs = autoArchive.archiveAtMs ?: return

        // Room jobs are enqueued with REPLACE, so a newer schedule supersedes older ones. For
        // example, a job queued for 1000 that finds the entry now at 2000 exits, because the job
        // for 2000 owns that archive time.
        if (expectedArchiveAtMs > 0L && archiveAtMs != expectedArchiveAtMs) {
            Timber.tag(TAG)
                .i("Skipping stale auto archive for $roomId expected=$expectedArchiveAtMs current=$archiveAtMs")
            return
        }

        val now = System.currentTimeMillis()
        // A job that runs early is re-enqueued for the same time, and the delay is recomputed from
        // the current clock.
        if (now < archiveAtMs) {
            applicationContext.scheduleAutoArchive(roomId, archiveAtMs)
            return
        }

        val settingsKey = AppPrefs.autoArchiveSettings
        val settingsJson = dataStore.readFirstPref(settingsKey, PreferenceScope.GlobalScope)
        // An empty pref, a stored JSON null or a decode failure all fall back to
        // AutoArchiveSettings.DEFAULT.
        val settings = try {
            if (settingsJson.isEmpty()) {
                null
            } else {
                Serializers.primarySerializer
                    .decodeFromString(AutoArchiveSettings.serializer().nullable, settingsJson)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to deserialize pref ${settingsKey.title}")
            null
        } ?: AutoArchiveSettings.DEFAULT
        val activeRule = settings.findDefaultArchiveRule()

        // The entry is kept only while its trigger kind equals the kind of the current default
        // rule. If no rule exists or the user changed the rule, the pending archive is dropped
        // instead of applied.
        if (activeRule == null || activeRule.trigger.kind != autoArchive.trigger?.kind) {
            Timber.tag(TAG).i("Skipping auto archive for $roomId; active setting no longer matches")
            clearAutoArchiveState(roomId)
            return
        }

        // A null preview means the room has no chat to archive, so its state is cleared.
        val preview = archiveSettings.deleteChatPreviewByRoomId(roomId)
        if (preview == null) {
            Timber.tag(TAG).i("Skipping auto archive for $roomId; chat preview missing")
            clearAutoArchiveState(roomId)
            return
        }

        val chatId = preview.chatId
        val previewRoomId = preview.roomId
        // Only chats without any of these states and without a pending reminder are archived (the
        // chat preview table has no spam or deleted flag; hidden is hideFromInbox)
        val eligible = previewRoomId != null && !previewRoomId.isBlank() &&
            !preview.isArchived && !preview.isLowPriority && !preview.isPinned &&
            !preview.hideFromInbox &&
            (preview.currentReminder ?: 0L) <= 0L
        // An ineligible chat has its state cleared, so it is not retried until something schedules
        // it again.
        if (!eligible) {
            Timber.tag(TAG).i("Skipping auto archive for $roomId; chat is no longer eligible")
            clearAutoArchiveState(roomId)
            return
        }

        Timber.tag(TAG).i("Auto-archiving chat $chatId for $roomId")
        // Archives by chatId from the preview, not by room id, and clears the room's state
        // afterwards.
        inboxRepository.archive(listOf(chatId), false, false)
        clearAutoArchiveState(roomId)
    }

    /**
     * Runs three removals in order: remote account data through the SDK, then the local row, then
     * the unique work named auto_archive:<roomId>.
     */
    suspend fun clearAutoArchiveState(roomId: String) {
        // Remove the auto-archive account data, its local copy and any pending work
        removeAutoArchive(sdk, roomId)
        chatDatabase.deleteAutoArchive(roomId)
        applicationContext.cancelAutoArchive(roomId)
    }

    internal companion object {
        private const val TAG = "AutoArchiveWork"
        private const val TYPE_AUTO_ARCHIVE = "com.fenlavel.chats.auto_archive"
        private const val KEY_ROOM_ID = "room_id"
        private const val KEY_ARCHIVE_AT_MS = "archive_at_ms"

        /**
         * KEEP ignores this call while a check job is already enqueued or running. The request has
         * no input data, so it runs the sweep path.
         */
        fun Context.scheduleCheck() {
            val wm = WorkManager.getInstance(this)
            wm.enqueueUniqueWork(
                /* uniqueWorkName = */
                "check_auto_archives",
                /* existingWorkPolicy = */
                ExistingWorkPolicy.KEEP,
                /* work = */
                OneTimeWorkRequestBuilder<AutoArchiveWork>().build()
            )
        }

        fun Context.scheduleAutoArchive(roomId: String, archiveAtMs: Long) {
            // Past archive times clamp to zero and run as soon as the constraints allow. For
            // example, 60,000 ms ahead gives a 60,000 ms delay, and 5,000 ms behind gives 0.
            val delayMs = (archiveAtMs - System.currentTimeMillis()).coerceAtLeast(0)
            val request = OneTimeWorkRequestBuilder<AutoArchiveWork>()
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints(
                        requiredNetworkType = NetworkType.CONNECTED,
                        requiresBatteryNotLow = false,
                        requiresCharging = false,
                        requiresDeviceIdle = false,
                        requiresStorageNotLow = false
                    )
                )
                .setInputData(
                    workDataOf(
                        KEY_ROOM_ID to roomId,
                        KEY_ARCHIVE_AT_MS to archiveAtMs
                    )
                )
                .build()
            // The unique name holds at most one pending job per room, and REPLACE lets the latest
            // archive time win.
            WorkManager.getInstance(this).enqueueUniqueWork(
                /* uniqueWorkName = */
                "auto_archive:$roomId",
                /* existingWorkPolicy = */
                ExistingWorkPolicy.REPLACE,
                /* work = */
                request
            )
        }

        /**
         * Uses the same per-room unique name as scheduleAutoArchive, so only that room's job is
         * cancelled.
         */
        fun Context.cancelAutoArchive(roomId: String) {
            val wm = WorkManager.getInstance(this)
            wm.cancelUniqueWork("auto_archive:$roomId")
        }

        /**
         * Cancels each listed room's job and then the shared sweep job, whether or not the list is
         * empty.
         */
        fun Context.cancelAutoArchives(roomIds: ArrayList<String>) {
            val wm = WorkManager.getInstance(this)
            for (roomId in roomIds)
                wm.cancelUniqueWork("auto_archive:$roomId")
            wm.cancelUniqueWork("check_auto_archives")
        }
    }
}
