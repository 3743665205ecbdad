/*
 * Builds and enqueues the app's background jobs, one nested object per kind of task, mostly as
 * WorkManager one-time requests that need a network connection and retry with linear backoff.
 * Message sends are chained per room: each request carries room=, msg=, unblocks= and initAt= tags
 * and goes under the unique name roomId/N. unblockMessageSend reads those tags to move a blocked
 * message into chain N+1, then re-enqueues the sends cancelled along with it behind that message.
 * Scheduled messages pair an exact alarm with a server-side scheduled push launched on a shared IO
 * scope. Attachment downloads and the missed-alarm check choose between WorkManager and a
 * workerless manager by API level, input size, launch reason and a debug preference.
 */
package com.fenlavel.chat.booper.core.work

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.concurrent.futures.await
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.OutOfQuotaPolicy
import androidx.work.OverwritingInputMerger
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.MessageAlarmReceiver
import com.fenlavel.chat.booper.push.ScheduledSendPushApi
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.network.NetworkTool
import com.fenlavel.stickers.ModifyStickerWorker
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import qs.a_2
import worktags.mapTagsWithPrefix

/**
 * Keeps no state of its own; the nested objects hold builders and fixed policy values, and only
 * ProcessScheduledMessage keeps a coroutine scope.
 */
object WorkRequests {

    /**
     * Unblocks the send of a message whose work is blocked, and reschedules the dependant
     * send work in order.
     *
     * @param application The Android application instance.
     * @param roomId The room of the message to unblock.
     * @param messageId The ID of the message to unblock.
     */
    suspend fun unblockMessageSend(
        application: Application,
        roomId: String,
        messageId: String
    ) {
        val workManager = WorkManager.getInstance(application)
        // Only BLOCKED work carrying this message's msg= tag counts, that is, requests waiting
        // behind an earlier send in the same chain.
        val messageWorkInfos = workManager.getWorkInfos(
            WorkQuery.Builder.fromTags(listOf("msg=$messageId"))
                .addStates(listOf(WorkInfo.State.BLOCKED))
                .build()
        ).await()
        // Example: a blocked request tagged unblocks=2 in room r1 yields the chain name r1/2,
        // which is later used to find the sends queued in that chain.
        val workersToUnblock = mutableListOf<String>()
        messageWorkInfos.forEach { workInfo ->
            // Unique work names of the send work that waits on this message
            workersToUnblock.addAll(mapTagsWithPrefix(workInfo.tags, "unblocks=") { "$roomId/$it" })
        }

        // This snapshot is taken before anything is cancelled. Its IDs later narrow the dependant
        // query to work that was blocked at this point.
        val workInfos = workManager.getWorkInfos(
            WorkQuery.Builder.fromTags(listOf("room=$roomId"))
                .addStates(listOf(WorkInfo.State.BLOCKED))
                .build()
        ).await()
        // Returns before any work is cancelled or enqueued, so the room's chains are left
        // untouched.
        if (messageWorkInfos.isEmpty()) {
            a_2.a.m("SendUnblock")
            a_2.a.k("Failed to unblock message send for $messageId in $roomId, no blocked work found")
            return
        }

        if (messageWorkInfos.any { it.state == WorkInfo.State.RUNNING || it.state.isFinished }) {
            a_2.a.m("SendUnblock")
            val workList = messageWorkInfos.joinToString { "${it.id} (${it.state})" }
            a_2.a.k(
                "Failed to unblock message send for $messageId in $roomId, running or finished work found // $workList"
            )
            return
        }

        // In WorkManager, cancelling a blocked request also cancels the work chained after it.
        // That is why those dependants show up as CANCELLED below and must be enqueued again.
        messageWorkInfos.forEach {
            a_2.a.m("SendUnblock")
            a_2.a.f("Cancelling work ${it.id} (${it.state}) to unblock message send for $messageId in $roomId")
            workManager.cancelWorkById(it.id)
        }

        // With newUnblock = true the chain index is one past the current count. For example, a
        // current index of 2 gives 3, so the unblocked message starts a new chain instead of appending behind
        // the blocked one.
        val unblockCount = SendMessage.getUniqueWorkUnblockCount(workManager, roomId, true)

        a_2.a.m("SendUnblock")
        a_2.a.f("Starting new unblocked unique work for $messageId in $roomId, unblock count $unblockCount")
        // keepExisting = true maps to KEEP. Under the fresh chain index, the unblocked message
        // heads a chain of its own instead of waiting on older sends.
        SendMessage.enqueueWithUniqueId(workManager, roomId, messageId, null, unblockCount, true)

        // WorkQuery ANDs its components, so the result is work whose unique name is one of the
        // collected chains and whose ID was in the earlier blocked snapshot.
        val roomWorkIds = workInfos.map { it.id }
        val dependantWorkInfos = workManager.getWorkInfos(
            WorkQuery.Builder.fromUniqueWorkNames(workersToUnblock)
                .addIds(roomWorkIds)
                .build()
        ).await()
        // initAt= tags hold System.currentTimeMillis() from build time and are compared as
        // strings. This matches creation order while the timestamps have the same digit count, and
        // work without such a tag sorts first.
        dependantWorkInfos
            .sortedBy { info -> info.tags.firstOrNull { it.startsWith("initAt=") } }
            .forEach { workInfo ->
                if (workInfo.state == WorkInfo.State.CANCELLED) {
                    // The unblocked message is filtered out because it was already enqueued in the
                    // new chain above.
                    val dependantMessageIds = workInfo.tags
                        .mapNotNull { if (it.startsWith("msg=")) it.removePrefix("msg=") else null }
                        .filter { it != messageId }
                    if (dependantMessageIds.isNotEmpty()) {
                        a_2.a.m("SendUnblock")
                        a_2.a.f(
                            "Rescheduling dependant worker for ${dependantMessageIds.joinToString()} in $roomId, was ${workInfo.id}"
                        )
                        // keepExisting = false maps to APPEND_OR_REPLACE under roomId/N. Each
                        // re-enqueued send therefore queues behind the unblocked message and
                        // behind those re-enqueued before it, keeping the initAt order.
                        dependantMessageIds.forEach {
                            SendMessage.enqueueWithUniqueId(workManager, roomId, it, null, unblockCount, false)
                        }
                    }
                }
            }
    }

    /**
     * Handles the processing of scheduled messages based on alarms.
     *
     * This object manages the scheduling of alarms to send messages at a future time. It provides
     * helper methods to schedule and cancel these alarms, check for missed alarms, and show
     * notifications for messages that were not sent in time.
     */
    object ProcessScheduledMessage {
        /**
         * Shared IO scope for the background push calls. Nothing here cancels it, so launched
         * calls continue after the calling method has returned.
         */
        private val scope = CoroutineScope(Dispatchers.IO)

        /**
         * The alarm is set before the push is scheduled, so a failed push call leaves the alarm in
         * place.
         */
        fun scheduleAlarm(
            context: Context,
            scheduledSendPushApi: ScheduledSendPushApi,
            messageId: String,
            timeInMillis: Long
        ) {
            a_2.a.m("ProcessScheduledMessage")
            a_2.a.a("Scheduling alarm for message for '$messageId' at $timeInMillis")
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, MessageAlarmReceiver::class.java).apply {
                putExtra("messageId", messageId)
            }
            // The request code is the ID's hash and the intent targets the same receiver as in
            // cancelScheduling, which lets the cancel call match this PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing match.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                messageId.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // RTC_WAKEUP takes wall-clock epoch milliseconds and wakes the device;
            // setExactAndAllowWhileIdle lets the alarm fire even while the device is idle.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeInMillis,
                pendingIntent
            )
            a_2.a.m("ProcessScheduledMessage")
            a_2.a.a("Successfully scheduled alarm for message for '$messageId' at $timeInMillis")
            scope.launch {
                try {
                    // Splits epoch milliseconds into seconds and nanoseconds, then attaches the
                    // device's default zone. For example, 1_700_000_000_123 becomes 1_700_000_000
                    // s plus 123_000_000 ns.
                    val scheduledDateTime =
                        Instant.ofEpochSecond(
                            timeInMillis / 1000,
                            (timeInMillis % 1000) * 1_000_000
                        ).atZone(ZoneId.systemDefault())
                    scheduledSendPushApi.schedulePush(messageId, scheduledDateTime)
                } catch (e: Throwable) {
                    a_2.a.m("ProcessScheduledMessage")
                    a_2.a.g(e, "Failed to schedule push for message '$messageId' at $timeInMillis")
                }
            }
        }

        /**
         * Rebuilds the same PendingIntent as scheduleAlarm, with the same receiver and request
         * code, so the cancel matches. It then deletes the server push on the shared scope.
         */
        fun cancelScheduling(
            application: Application,
            scheduledSendPushApi: ScheduledSendPushApi,
            messageId: String
        ) {
            a_2.a.m("ProcessScheduledMessage")
            a_2.a.a("Cancelling scheduled alarm for '$messageId'")
            val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(application, MessageAlarmReceiver::class.java).apply {
                putExtra("messageId", messageId)
            }
            val pendingIntent = PendingIntent.getBroadcast(
                application,
                messageId.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager.cancel(pendingIntent)
            a_2.a.m("ProcessScheduledMessage")
            a_2.a.a("Cancelled scheduled alarm for '$messageId'")
            scope.launch {
                scheduledSendPushApi.deleteScheduledPush(messageId)
            }
        }

        /**
         * Starts the missed-alarm check, either workerless or as unique WorkManager work named by
         * the spec. The context from Koin serves the first WorkManager call and the passed context
         * serves the second.
         */
        suspend fun enqueueAll(application: Context, koin: Koin) {
            val spec: WorkIdentity = CheckMissedAlarmsWorkImpl.Params
            val appContext = koin.get<Context>()
            val constraints = NetworkConstraints(false)
            val policy = ExistingWorkPolicy.KEEP
            val workerlessManager = koin.get<WorkerlessManager>()
            val dataStore = koin.get<BooperDataStore>()
            // When isBelowAndroid12 is true, || skips the suspending preference read.
            if (isBelowAndroid12 ||
                dataStore.getPref(DebugPrefs.preferWorkerless, PreferenceScope.Global)
            ) {
                a_2.a.m("WorkerOrNot")
                a_2.a.j("Launching ${spec.kind} workerless")
                // The task comes from Koin. The workerless manager runs it with the same spec and
                // constraints that the worker path converts with toWorkConstraints.
                val task = koin.get<CheckMissedAlarmsWorkImpl>()
                workerlessManager.launchWorker(task, spec, constraints)
            } else {
                a_2.a.m("WorkerOrNot")
                a_2.a.j("Launching ${spec.kind} with worker")
                val workerManager = WorkManager.getInstance(appContext)
                val uniqueWorkName = spec.workName
                val workerRequest = OneTimeWorkRequest.Builder(CheckMissedAlarmsWorker::class.java)
                    .setInputData(spec.request())
                    .setConstraints(constraints.toWorkConstraints())
                    .build()
                // KEEP leaves unfinished work under the same name in place and drops this request.
                workerManager.enqueueUniqueWork(uniqueWorkName, policy, workerRequest)
            }

            // This enqueue runs on both branches, with no input data or constraints, under the
            // fixed name check_missed_alarms. KEEP drops it while such work is unfinished.
            val workId = "check_missed_alarms"
            val checkRequest = OneTimeWorkRequest.Builder(CheckMissedAlarmsWorker::class.java).build()
            val workManager = WorkManager.getInstance(application)
            workManager.enqueueUniqueWork(workId, ExistingWorkPolicy.KEEP, checkRequest)
        }

        /**
         * Posts a high-priority notice that a scheduled message was not sent. Tapping it opens the
         * chat when chatId is known, or the main screen otherwise.
         */
        fun showMissedNotification(
            context: Context,
            notificationManager: NotificationManagerCompat,
            message: MessageEntity,
            chatId: Int?
        ) {
            a_2.a.m("ProcessScheduledMessage")
            a_2.a.a("Trying to show a notification about a scheduled message not sent in time: $message chatId: $chatId")
            // 0 is PERMISSION_GRANTED, so nothing is posted without the runtime notification
            // permission.
            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                a_2.a.m("ProcessScheduledMessage")
                a_2.a.k("Cannot notify user. Missing permission.")
                return
            }
            a_2.a.m("ProcessScheduledMessage")
            a_2.a.a("Permission granted. Notifying. ChatId: $chatId")

            val intent: Intent = if (chatId != null) {
                MainActivity.IntentHelper.createChatIntent(context, chatId.toString())
            } else {
                MainActivity.IntentHelper.createIntent(context)
            }
            // The request code is the chat ID, or 0 without one, so notices for different chats
            // get distinct PendingIntents.
            val pendingIntent = PendingIntent.getActivity(
                context, chatId ?: 0, intent, PendingIntent.FLAG_IMMUTABLE
            )

            // Posted on the IMPORTANT_NOTICES channel; setAutoCancel removes it once the user taps
            // it.
            val notification = NotificationCompat.Builder(context, "IMPORTANT_NOTICES")
                .setContentTitle(context.getString(R.string.sch_message_not_sent_notif_title))
                .setContentText(context.getString(R.string.sch_message_not_sent_notif_text))
                .setSmallIcon(R.drawable.app_icon_small)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()

            // The ID is zero or negative and fixed per originalId, so a second notice for the same
            // message replaces the first. For example, hash codes 123 and -123 both give -123.
            notificationManager.notify(-abs(message.originalId.hashCode()), notification)
        }
    }

    /**
     * Launches attachment downloads, either as WorkManager work or through the workerless
     * manager.
     */
    object AttachmentDownload {
        /**
         * Policy used when enqueuing attachment download work.
         */
        val KEEP: ExistingWorkPolicy = ExistingWorkPolicy.KEEP

        /**
         * A true result lets launch enqueue WorkManager work, unless the debug preference prefers
         * workerless. A false result sends the download to the workerless manager.
         */
        @JvmStatic
        fun canUseWorkerless(
            key: String,
            reason: AttachmentDownloadLaunchReason,
            entity: String?
        ): Boolean {
            // Below API 31 this returns false, so downloads there go to the workerless manager.
            if (Build.VERSION.SDK_INT < 31) {
                return false
            }
            // Sizes are UTF-8 bytes, not characters, and a null entity counts as 0. The key and
            // entity go into the work's input data, and 10240 bytes is WorkManager's Data size
            // cap. For example, a 6000-character key of two-byte characters is 12000 bytes and
            // returns false.
            val mxcKeyBytes = key.toByteArray(Charsets.UTF_8).size
            val padKeyBytes = entity?.toByteArray(Charsets.UTF_8)?.size ?: 0
            if (mxcKeyBytes > 10240 || padKeyBytes > 10240) {
                a_2.a.m("AttachmentDownload")
                a_2.a.a(
                    "Key byte size ($mxcKeyBytes) exceeds maximum allowed size (10240), using workerless download"
                )
                return false
            }

            // Render attempts return false and so run workerless; the other four reasons may use
            // WorkManager. The when has no else branch, so a new enum value fails to compile until
            // it is listed.
            return when (reason) {
                AttachmentDownloadLaunchReason.INCOMING_MESSAGE,
                AttachmentDownloadLaunchReason.USER_INTERACTION,
                AttachmentDownloadLaunchReason.MEDIA_FORWARD_SEND,
                AttachmentDownloadLaunchReason.NOTIFICATION_AVATAR -> true

                AttachmentDownloadLaunchReason.ATTEMPT_RENDER,
                AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR,
                AttachmentDownloadLaunchReason.ATTEMPT_RENDER_INLINE_IMAGE -> false
            }
        }

        suspend fun launch(
            workManager: WorkManagerImpl,
            workerlessManager: WorkerlessManager,
            koinComponent: KoinComponent,
            logTag: String,
            key: String,
            reason: AttachmentDownloadLaunchReason,
            entity: String?
        ) {
            val dataStore = koinComponent.get<BooperDataStore>()
            // The WorkManager path needs both a true canUseWorkerless and the preferWorkerless
            // debug preference turned off. The preference is read only when the first check
            // passes.
            if (canUseWorkerless(key, reason, entity) &&
                !dataStore.settingFlow(DebugPrefs.preferWorkerless, PreferenceScope.Global).first()
            ) {
                val inputData = workDataOf(
                    "key" to key,
                    "entity" to entity,
                    "reason" to reason.name
                )
                // RUN_AS_NON_EXPEDITED_WORK_REQUEST runs the work expedited while quota lasts and
                // as ordinary work after that. The tags allow lookup by type and by reason, e.g.
                // adw_INCOMING_MESSAGE. Linear backoff waits 15 s, 30 s, 45 s and so on between
                // retries.
                val request = OneTimeWorkRequest.Builder(AttachmentDownloadWorker::class.java)
                    .addTag("AttachmentDownloadWorker")
                    .addTag("adw_$reason")
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofSeconds(15))
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(inputData)
                    .build()
                a_2.a.m(logTag)
                a_2.a.a(
                    "Enqueuing a workmanager attachment download for $key - work: ${request.id}, " +
                        "with attachment: ${entity != null}, reason: $reason"
                )
                // Unique by key with KEEP, so a second launch for the same key while its work is
                // unfinished is dropped.
                workManager.enqueueUniqueWork(key, KEEP, request)
                return
            }

            // Only incoming-message and render downloads follow the Wi-Fi-only pref. A render is
            // unconstrained when foreground media downloads are on.
            val constrained = when (reason) {
                AttachmentDownloadLaunchReason.MEDIA_FORWARD_SEND,
                AttachmentDownloadLaunchReason.USER_INTERACTION,
                AttachmentDownloadLaunchReason.NOTIFICATION_AVATAR,
                AttachmentDownloadLaunchReason.ATTEMPT_RENDER_INLINE_IMAGE,
                AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR -> false

                AttachmentDownloadLaunchReason.INCOMING_MESSAGE ->
                    dataStore.settingFlow(AppPrefs.bgMediaWifiOnly, PreferenceScope.Default).first()

                // Example: bgMediaWifiOnly true and foregroundMediaDownloads false gives true;
                // turning off the first or turning on the second gives false.
                AttachmentDownloadLaunchReason.ATTEMPT_RENDER ->
                    dataStore.settingFlow(AppPrefs.bgMediaWifiOnly, PreferenceScope.Default).first() &&
                        !dataStore.settingFlow(AppPrefs.foregroundMediaDownloads, PreferenceScope.Default).first()
            }

            // How long the download may wait before it is dropped
            val deadlineOffset = when (reason) {
                // The offset is 24 hours for forwards and user taps, 1 hour for render avatars,
                // and 1 minute for the rest, including incoming messages, notification avatars,
                // renders and inline images.
                AttachmentDownloadLaunchReason.MEDIA_FORWARD_SEND,
                AttachmentDownloadLaunchReason.USER_INTERACTION -> 86_400_000L

                AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR -> 3_600_000L
                else -> 60_000L
            }
            // USER_INTERACTION counts as user-visible only on API 31 and above. The render reasons
            // always count, and the background reasons never do.
            val userVisible = when (reason) {
                AttachmentDownloadLaunchReason.MEDIA_FORWARD_SEND,
                AttachmentDownloadLaunchReason.NOTIFICATION_AVATAR,
                AttachmentDownloadLaunchReason.INCOMING_MESSAGE -> false

                AttachmentDownloadLaunchReason.USER_INTERACTION -> Build.VERSION.SDK_INT >= 31

                AttachmentDownloadLaunchReason.ATTEMPT_RENDER,
                AttachmentDownloadLaunchReason.ATTEMPT_RENDER_INLINE_IMAGE,
                AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR -> true
            }
            // The deadline is absolute epoch milliseconds. For example, a user-tap launch at
            // 1_000_000 gets 1_000_000 + 86_400_000 = 87_400_000.
            val constraints = NetworkConstraints(
                userVisible,
                true,
                constrained,
                System.currentTimeMillis() + deadlineOffset
            )
            a_2.a.m(logTag)
            a_2.a.a(
                "Enqueuing a workerless attachment download for $key - with attachment: ${entity != null}, " +
                    "reason: $reason, constraints: $constraints"
            )
            // The workerless manager receives the key and the constraints. The block calls
            // AttachmentDownloadWorker.download with the same key, entity and reason that the
            // WorkManager path puts in its input.
            workerlessManager.launch("AttachmentDownload", key, true, constraints) {
                AttachmentDownloadWorker.download(workManager, key, entity, reason, koinComponent)
            }
        }
    }

    /**
     * One-time migration of the avatar folder.
     */
    object AvatarFolderMigration {
        val keepPolicy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP

        /**
         * The request has no constraints and no input data. It runs expedited while quota allows
         * and retries with linear backoff starting at 15 s.
         */
        fun createMigrationRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(AvatarFolderMigrationWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofSeconds(15))
                .build()
        }
    }

    /**
     * With APPEND_OR_REPLACE, a report enqueued under a name with unfinished work runs after it,
     * or starts a fresh chain if that work failed or was cancelled.
     */
    object Rageshake {
        val appendOrReplacePolicy = ExistingWorkPolicy.APPEND_OR_REPLACE

        /**
         * A bug report for RageshakeWorker, stamped with the moment it was asked for: its
         * description, the message, room and chat it is about, and the files attached to it.
         */
        fun request(
            description: String,
            messageId: String?,
            roomId: String?,
            chatId: String?,
            attachments: List<Uri>,
        ): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(RageshakeWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(
                    workDataOf(
                        "description" to description,
                        "messageId" to messageId,
                        "roomId" to roomId,
                        "chatId" to chatId,
                        "attachments" to attachments.map(Uri::toString).toTypedArray(),
                        "timestamp" to System.currentTimeMillis(),
                    ),
                )
                .build()
    }

    object KeepPolicyHolder {
        val keepPolicy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP
    }

    /**
     * Creates ModifyStickerWorker requests.
     */
    object StickerWorkRequests {
        /**
         * Builds the request but does not enqueue it. The request needs a connection and retries
         * with linear backoff from WorkManager's 10 s minimum; the input keys are fixed here and
         * filled from the arguments.
         */
        fun createStickerRequest(
            roomId: String,
            packId: String = "",
            stateKey: String = "",
            eventType: String = "",
            deleteImagePack: Boolean = false
        ): OneTimeWorkRequest {
            val request = OneTimeWorkRequest.Builder(ModifyStickerWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .setInputData(
                    workDataOf(
                        "roomId" to roomId,
                        "packKey" to "",
                        "imagePackId" to packId,
                        "stateKey" to stateKey,
                        "eventType" to eventType,
                        "deleteImagePack" to deleteImagePack
                    )
                )
                .build()

            a_2.a.m("ModifyStickerWorker")
            a_2.a.a(
                "Created StickerWorker with id '${request.id}': " +
                        "roomId=$roomId, stickerKey=, packId=$packId, " +
                        "stateKey=$stateKey, eventType=$eventType, " +
                        "deleteImagePack=$deleteImagePack"
            )
            return request
        }
    }

    /**
     * A helper object that encapsulates creating and enqueuing a network constrained
     * room profile update request.
     */
    object UpdateRoomProfile {
        /**
         * Name and avatar updates share the unique name roomProfile_<roomId> with
         * APPEND_OR_REPLACE. Updates for one room therefore run one at a time in enqueue order,
         * while updates for different rooms run independently.
         */
        fun enqueueRoomProfileUpdate(
            workManager: WorkManager,
            roomId: String,
            roomName: String
        ) {
            val workId = "roomProfile_$roomId"
            // Runs expedited when quota allows, needs a connection, and retries with linear
            // backoff from WorkManager's 10 s minimum. Its input holds only the room ID and name,
            // with no avatar keys.
            val uploadWorkRequest = OneTimeWorkRequest.Builder(UpdateRoomProfileWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("roomId" to roomId, "roomName" to roomName))
                .build()
            a_2.a.m("UpdateRoomProfileWorker")
            a_2.a.a("Created room name worker with id '${uploadWorkRequest.id}' for room $roomId")
            workManager.enqueueUniqueWork(
                workId,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                uploadWorkRequest
            )
        }

        /** The avatar step of the same worker and chain: the picture's local path and type. */
        fun enqueueRoomAvatarUpdate(
            workManager: WorkManager,
            roomId: String,
            localPath: String,
            mimeType: String?
        ) {
            // Carries only the avatar keys and no roomName. A null mimeType is stored as a null
            // value in the input.
            val uploadWorkRequest = OneTimeWorkRequest.Builder(UpdateRoomProfileWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("roomId" to roomId, "avatarPath" to localPath, "avatarMimetype" to mimeType))
                .build()
            workManager.enqueueUniqueWork(
                "roomProfile_$roomId",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                uploadWorkRequest
            )
        }
    }

    /**
     * Helper object that encapsulates the creation logic for handling room
     * invites (accept or decline).
     */
    object InviteHandling {
        /**
         * Returns the request without enqueuing it. The accept flag travels in the input as a
         * Boolean, next to the room ID.
         */
        fun createHandleInviteRequest(roomId: String, accept: Boolean): OneTimeWorkRequest {
            val workerRequest = OneTimeWorkRequest.Builder(HandleInviteWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("roomId" to roomId, "accept" to accept))
                .build()
            a_2.a.m("HandleInvite")
            a_2.a.a("Created JoinRoomWorker with id '${workerRequest.id}' for roomId '$roomId'")
            return workerRequest
        }
    }

    /**
     * Enqueues the cleanup of a pushed room union.
     */
    object PushMeltaVikCleanup {
        /**
         * Uses REPLACE under one name per space, so a newer call cancels unfinished cleanup for
         * that space and the latest child list wins. The returned Operation lets the caller wait
         * for the enqueue to finish.
         */
        fun enqueuePushMeltaVik(
            context: Context,
            spaceRoomId: String,
            childRoomIds: Collection<String>
        ): Operation {
            val workManager = WorkManager.getInstance(context)
            val workId = "PushMeltaVikCleanup:$spaceRoomId"
            val uploadWorkRequest = OneTimeWorkRequest.Builder(PushMeltaVikCleanupWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag("PushMeltaVikCleanup")
                .addTag("PushMeltaVikCleanup:$spaceRoomId")
                .addTag("initAt=${System.currentTimeMillis()}")
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .setInputData(
                    workDataOf(
                        "spaceRoomId" to spaceRoomId,
                        "childRoomIds" to childRoomIds.toTypedArray()
                    )
                )
                .build()
            a_2.a.m("PushMeltaVikCleanup")
            a_2.a.a("Created PushMeltaVikCleanupWorker with id '${uploadWorkRequest.id}' for $spaceRoomId")
            return workManager.enqueueUniqueWork(workId, ExistingWorkPolicy.REPLACE, uploadWorkRequest)
        }
    }

    /**
     * Enqueues pushing of the pending label state.
     */
    object PushPendingLabelState {
        /**
         * Uses one app-wide name with REPLACE, so each call cancels any unfinished push and starts
         * a new one. The request takes no input data.
         */
        fun enqueuePushPendingLabelState(context: Context) {
            val workId = "PushPendingLabelState"
            val workManager = WorkManager.getInstance(context)
            val labelStateWorkRequest =
                OneTimeWorkRequest.Builder(PushPendingLabelStateWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag(workId)
                    .addTag("initAt=${System.currentTimeMillis()}")
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .build()
            a_2.a.m("PushPendingLabelState")
            a_2.a.a("Created PushPendingLabelStateWorker with id '${labelStateWorkRequest.id}'")
            workManager.enqueueUniqueWork(
                workId,
                ExistingWorkPolicy.REPLACE,
                labelStateWorkRequest
            )
        }
    }

    /**
     * Handles push notifications via WorkManager.
     */
    object NotificationWork {
        val appendOrReplacePolicy = ExistingWorkPolicy.APPEND_OR_REPLACE

        /**
         * Creates a WorkRequest for handling push notifications.
         *
         * @param context The application context, used for creating the request
         * @param fcmId The Firebase Cloud Messaging ID for tracking
         * @param pushData The serialized push data payload to process
         */
        fun createNotificationRequest(
            context: Context,
            fcmId: String?,
            fcmSentTime: Long?,
            pushData: String?,
            bridge: String,
            fromConstrainedWorker: Boolean,
            timestamp: Long,
        ): OneTimeWorkRequest {
            val builder = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofMillis(10000L))
            // With OverwritingInputMerger, when this request follows others in a chain, their
            // outputs are merged into its input and a later value overwrites an earlier one under
            // the same key.
            builder.setInputMerger(OverwritingInputMerger::class.java)
            builder.addTag("initAt=${System.currentTimeMillis()}")

            // A constrained request waits for a suitable network.
            if (fromConstrainedWorker) {
                // The network type is fixed once, when the request is built: UNMETERED if Wi-Fi is
                // connected now, otherwise CONNECTED. It does not follow later network changes.
                val networkTool = NetworkTool(context)
                val networkType = when {
                    networkTool.isWifiConnected() -> NetworkType.UNMETERED
                    else -> NetworkType.CONNECTED
                }
                builder.setConstraints(Constraints.Builder().setRequiredNetworkType(networkType).build())
            }

            // A null fcmSentTime is stored as 0. For example, fromConstrainedWorker = false gives
            // a request with no constraints and rescheduleWithConstraint = true.
            val inputData = hashMapOf<String, Any?>(
                "bridge_key" to bridge,
                "fcmId" to fcmId,
                "fcmSentTime" to (fcmSentTime ?: 0L),
                "timestamp" to timestamp,
                // Basically the reverse of what the actual constraint is.
                "rescheduleWithConstraint" to !fromConstrainedWorker,
            ).also {
                // Set the push data separately to omit it if it's null.
                if (pushData != null) {
                    it["pushdata"] = pushData
                }
            }
            // The map is spread into vararg pairs for workDataOf. A missing pushdata key is absent
            // from the input rather than stored as null.
            return builder.setInputData(workDataOf(*inputData.toList().toTypedArray()))
                .build()
        }

        /**
         * Generates a unique tag for notification work.
         */
        fun notificationTag(notificationTag: String, fromConstrainedWorker: Boolean): String {
            // For example, ("abc", true) gives NotificationConstrained/abc and ("abc", false)
            // gives Notification/abc, so the two kinds never share a tag.
            val constrainedTag =
                if (fromConstrainedWorker) "NotificationConstrained/" else "Notification/"
            return constrainedTag + notificationTag
        }
    }

    object NotificationBatchWork {
        val KEEP = ExistingWorkPolicy.KEEP

        val replacePolicy = ExistingWorkPolicy.REPLACE

        /**
         * Creates a notification batching work request.
         *
         * @param fromConstrainedWorker Whether this request is the constrained one. If true, it
         * waits for a suitable network; if false, it asks to be rescheduled with constraints.
         */
        fun createBatchRequest(context: Context, fromConstrainedWorker: Boolean): OneTimeWorkRequest {
            // Has the same expedite, backoff, merger and initAt setup as the notification request,
            // and rescheduleWithConstraint is its only input.
            val builder = OneTimeWorkRequest.Builder(NotificationBatchWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofMillis(10000L))
            builder.setInputMerger(OverwritingInputMerger::class.java)
            builder.addTag("initAt=${System.currentTimeMillis()}")

            val inputData = hashMapOf<String, Any?>().also {
                // A constrained request waits for a suitable network.
                if (fromConstrainedWorker) {
                    val networkTool = NetworkTool(context)
                    val networkType = when {
                        networkTool.isWifiConnected() -> NetworkType.UNMETERED
                        else -> NetworkType.CONNECTED
                    }
                    // As with single notifications, the network type is chosen from the Wi-Fi
                    // state at build time.
                    builder.setConstraints(Constraints.Builder().setRequiredNetworkType(networkType).build())
                }
                it["rescheduleWithConstraint"] = !fromConstrainedWorker
            }
            return builder.setInputData(workDataOf(*inputData.toList().toTypedArray()))
                .build()
        }
    }

    /**
     * Enqueues the creation of a pending room union.
     */
    object PendingMeltaVik {
        /**
         * Uses one unique name per chatId with KEEP, so repeated calls while the creation is
         * unfinished add nothing. The tags allow lookup by kind or by chat.
         */
        fun enqueuePendingMeltaVik(context: Context, chatId: Int) {
            val workManager = WorkManager.getInstance(context)
            val workName = "CreatePendingMeltaVik:$chatId"
            val request =
                OneTimeWorkRequest.Builder(CreatePendingMeltaVikWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag("CreatePendingMeltaVik")
                    .addTag("CreatePendingMeltaVik:$chatId")
                    .addTag("initAt=${System.currentTimeMillis()}")
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .setInputData(
                        workDataOf(
                            "chatId" to chatId
                        )
                    )
                    .build()
            a_2.a.m("CreatePendingMeltaVik")
            a_2.a.a("Created CreatePendingMeltaVikWorker with id '${request.id}' for chatId=$chatId")
            workManager.enqueueUniqueWork(
                workName,
                ExistingWorkPolicy.KEEP,
                request
            )
        }
    }

    object SetAccountData {
        /**
         * The event type is the unique name, so REPLACE cancels an unfinished update of the same
         * type and the latest content wins.
         */
        fun enqueueSetAccountData(
            context: Context,
            eventType: String,
            content: String
        ) {
            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniqueWork(
                eventType,
                ExistingWorkPolicy.REPLACE,
                createSetAccountDataRequest(eventType, content)
            )
        }

        fun createSetAccountDataRequest(
            eventType: String,
            content: String
        ): OneTimeWorkRequest {
            // Backoff here is exponential from 10 s (10 s, 20 s, 40 s and so on), unlike the
            // linear backoff of the other requests. The input stores an expiry of 0.
            val workRequest =
                OneTimeWorkRequest.Builder(SetAccountDataWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag(eventType)
                    .addTag("SetAccountData")
                    .addTag("initAt=${System.currentTimeMillis()}")
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .setInputData(
                        workDataOf(
                            "eventType" to eventType,
                            "contentJson" to content,
                            "expiry" to 0L
                        )
                    )
                    .build()
            a_2.a.m("SetAccountData")
            a_2.a.a("Created SetAccountDataWorker with id '${workRequest.id}' for update to '$eventType'")
            return workRequest
        }
    }

    object SetLabelsAccountData {
        /**
         * A null lastUpdated throws NullPointerException at the !! before anything is enqueued.
         * The expiry is lastUpdated plus the current time, e.g. 5_000 at 1_000_000 gives
         * 1_005_000. REPLACE under the labels name keeps only the newest request.
         */
        fun enqueueSetLabelsAccountData(application: Application, lastUpdated: Long?) {
            val workRequest =
                OneTimeWorkRequest.Builder(SetLabelsAccountDataWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag("com.fenlavel.labels")
                    .addTag("SetLabelsAccountData")
                    .addTag("initAt=${System.currentTimeMillis()}")
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .setInputData(
                        workDataOf(
                            "expiry" to lastUpdated!! + System.currentTimeMillis()
                        )
                    )
                    .build()
            a_2.a.m("SetLabelsAccountData")
            a_2.a.a("Created SetLabelAccountDataWorker with id '${workRequest.id}'")
            val workManager = WorkManager.getInstance(application)
            workManager.enqueueUniqueWork("com.fenlavel.labels", ExistingWorkPolicy.REPLACE, workRequest)
        }
    }

    object ReplacePolicyHolder {
        val REPLACE = ExistingWorkPolicy.REPLACE
    }

    object ReplacePolicyHolderSecond {
        val replacePolicy = ExistingWorkPolicy.REPLACE
    }

    object Policies {
        /**
         * For periodic work, KEEP leaves an existing schedule and its interval unchanged and drops
         * the new request.
         */
        val KEEP = ExistingPeriodicWorkPolicy.KEEP

        /** A periodic work already enqueued takes the new request's interval, keeping its runs. */
        val ENQUEUE_INTERVAL_UPDATE_POLICY = ExistingPeriodicWorkPolicy.UPDATE

        val REPLACE: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
    }

    /**
     * Handles dispatch of message send operations.
     */
    object SendMessage {
        val APPEND_OR_REPLACE = ExistingWorkPolicy.APPEND_OR_REPLACE
        val KEEP = ExistingWorkPolicy.KEEP
        /**
         * createSendMessageRequest adds this tag to every send request it builds, so all sends can
         * be found with a single tag query.
         */
        val WORK_TAG = "SendMessage"

        /**
         * Enqueues work to send a message.
         * @param keepExisting If true, will keep existing work with the same unique_id
         */
        fun enqueueSendMessage(
            workManager: WorkManagerImpl,
            roomId: String,
            messageId: String,
            keepExisting: Boolean,
        ) {
            // The message ID alone is the unique name and no unblocks= tag is added. This send is
            // therefore outside the per-room chains that unblockMessageSend rebuilds.
            workManager.enqueueUniqueWork(
                messageId,
                if (keepExisting) KEEP else APPEND_OR_REPLACE,
                createSendMessageRequest(roomId, messageId, explicitReadReceiptId = null, null),
            )
        }

        /**
         * Enqueues work with a specific ID and optional read receipt.
         * Creates unique work based on room ID and unblock count.
         */
        fun enqueueWithUniqueId(
            workManager: WorkManager,
            roomId: String,
            messageId: String,
            explicitReadReceiptId: String?,
            unblockCount: Int,
            keepExisting: Boolean,
        ) {
            // For example, room r1 with count 2 gives r1/2, and all sends under that name form one
            // chain. APPEND_OR_REPLACE makes each request wait for the previous one, or start a
            // fresh chain if that one failed or was cancelled. KEEP drops the request while the
            // chain has unfinished work.
            val uniqueId = "$roomId/$unblockCount"
            a_2.a.m(WORK_TAG)
            a_2.a.a("Enqueue work by unique ID $uniqueId for $messageId")
            workManager.enqueueUniqueWork(
                uniqueId,
                if (keepExisting) KEEP else APPEND_OR_REPLACE,
                createSendMessageRequest(
                    roomId, messageId, explicitReadReceiptId, unblockCount
                ),
            )
        }

        /**
         * Creates a new WorkRequest for sending a message.
         */
        fun createSendMessageRequest(
            roomId: String,
            messageId: String,
            explicitReadReceiptId: String?,
            unblockWorkCount: Int?,
        ): OneTimeWorkRequest {
            // The room queries rely on these tags: room= and msg= for lookup, unblocks=N for the
            // chain index that getUniqueWorkUnblockCount reads, and initAt= for the ordering in
            // unblockMessageSend.
            val request =
                OneTimeWorkRequest.Builder(SendMessageWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag(messageId)
                    .addTag("room=$roomId")
                    .addTag("msg=$messageId")
                    .apply { unblockWorkCount?.let { addTag("unblocks=$it") } }
                    .addTag(WORK_TAG)
                    .addTag("initAt=${System.currentTimeMillis()}")
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .setInputData(
                        workDataOf(
                            "originalId" to messageId,
                            "explicitReadReceiptId" to explicitReadReceiptId,
                        ))
                    .build()

            a_2.a.m(WORK_TAG)
            a_2.a.a("Created SendMessageWorker with id '${request.id}' for message '$messageId'")

            return request
        }

        /**
         * Enqueues a unique work request for a room, using the current unblock count.
         */
        suspend fun enqueueUniqueWorkForRoom(
            workManager: WorkManager,
            roomId: String,
            messageId: String,
            explicitReadReceiptId: String?,
        ) {
            // Uses the current highest index, not one past it, so the new send joins the room's
            // newest chain behind its pending sends.
            val uniqueUnblockWorkCount =
                getUniqueWorkUnblockCount(
                    workManager = workManager, roomId = roomId, newUnblock = false)
            enqueueWithUniqueId(
                workManager = workManager,
                roomId = roomId,
                messageId = messageId,
                explicitReadReceiptId = explicitReadReceiptId,
                unblockCount = uniqueUnblockWorkCount,
                keepExisting = false,
            )
        }

        /**
         * Retrieves the current unblock work count for a room.
         * @param workManager The WorkManager instance
         * @param roomId The room ID to get count for
         * @param newUnblock If true, adds 1 to current count
         */
        suspend fun getUniqueWorkUnblockCount(
            workManager: WorkManager,
            roomId: String,
            newUnblock: Boolean,
        ): Int {
            // The lookup is time-limited to 15 s for a new unblock and 5 s otherwise. A timeout is
            // caught below like any other failure.
            val timeout = if (newUnblock) 15_000L else 5_000L
            val uniqueUnblockWorkCount =
                try {
                    withTimeout(timeout) {
                        val workInfos = workManager.getWorkInfos(
                            WorkQuery.Builder.fromTags(listOf("room=$roomId")).build()
                        ).await()
                        // Reads tags from all of the room's work in any state, so finished work
                        // still raises the index. Unparsable values are skipped, and a room with
                        // no such tags gives 0.
                        workInfos.flatMap { info ->
                            info.tags.mapNotNull {
                                if (it.startsWith("unblocks=")) it.removePrefix("unblocks=").toIntOrNull() else null
                            }
                        }.maxOrNull() ?: 0
                    }
                } catch (e: Throwable) {
                    a_2.a.m(WORK_TAG)
                    a_2.a.e(
                        e,
                        "Failed to retrieve current unblock count for $roomId, assuming zero. New unblock: $newUnblock"
                    )
                    0
                }
            // For example, a highest chain index of 3 gives 3, or 4 when newUnblock is true.
            return (if (newUnblock) uniqueUnblockWorkCount + 1 else uniqueUnblockWorkCount)
        }
    }

}
