/*
 * Adds or removes the "m.lowpriority" room tag on every room of one chat as a WorkManager job,
 * with Scheduler building and enqueuing the request. doWork reads chatId, setLowPriority,
 * updatedAt and comma-joined roomIds from the input data. It drops expired actions, asks
 * ChatPreviewRepository for room ids when none were passed, tags or untags each room, then marks
 * the pending action as successful. A thrown exception leads to a retry until runAttemptCount
 * exceeds 3; after that the action and its matching mute are removed and the chat preview is
 * refreshed.
 */
package com.fenlavel.chat.booper.conversation

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runBackgroundTask
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.abs
import kotlin.random.Random
import app.inbox.db.SetLowPriorityInboxActionEntity
import logging.Logger

class LowPriorityActionWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {

    private val workerParams = params
    private val sdk: BeeperSdk by inject()
    private val notifier: BooperNotifier by inject()
    private val inboxActionRepository: InboxActionRepository by inject()
    private val chatPreviewRepository: ChatPreviewRepository by inject()
    /**
     * Random for each worker instance and never positive, e.g. nextInt 42 gives -42, and 0 stays
     * 0.
     */
    private val notificationId = -abs(Random.nextInt())

    override suspend fun doWork(): Result {
        return runBackgroundTask(sdk, "LowPriorityActionWorker", workerParams, Dispatchers.IO) {
            // Read outside the try so that the catch block can clean up by chatId. -1 means the
            // key is absent, and that gives a failure with no retry.
            val chatId = inputData.getInt("chatId", -1)
            try {
                if (chatId == -1) return@runBackgroundTask Result.failure()
                // Defaults to true when the key is absent, but Scheduler always writes false.
                val lowPriority = inputData.getBoolean("setLowPriority", true)
                // A missing value becomes -1L, and that value goes into the entity whose isExpired
                // decides staleness.
                val updatedAt = inputData.getLong("updatedAt", -1L)

                val action = SetLowPriorityInboxActionEntity(
                    chatPreviewId = chatId,
                    state = InboxActionState.PENDING,
                    updatedAt = updatedAt,
                    isLowPriority = lowPriority
                )
                // A stale action is dropped instead of being applied
                if (action.isExpired) {
                    // Returning failure rather than retry means WorkManager will not run this
                    // stale action again.
                    inboxActionRepository.removeSetLowPriorityActionAndMatchingMuteForChatId(chatId = chatId)
                    chatPreviewRepository.refreshChatPreview(chatId)
                    return@runBackgroundTask Result.failure()
                }

                // "!a,!b" becomes ["!a", "!b"]. A missing or blank string becomes null and sends
                // control to the repository lookup below.
                val roomIds = inputData.getString("roomIds")?.takeIf { it.isNotBlank() }?.split(",")
                if (roomIds != null) {
                    applyLowPriorityAction(lowPriority, chatId, roomIds)
                } else
                    chatPreviewRepository.resolveRoomIds(
                        chatId,
                        onNotFound = {
                            Logger.tag("LowPriorityActionWorker")
                            Logger.i("Removing LOW_PRIORITY action for chatId ($chatId) without a roomId")
                            inboxActionRepository.removeSetLowPriorityActionAndMatchingMuteForChatId(chatId = chatId)
                            chatPreviewRepository.refreshChatPreview(chatId)
                        },
                        onFailure = {
                            inboxActionRepository.removeSetLowPriorityActionAndMatchingMuteForChatId(chatId = chatId)
                            chatPreviewRepository.refreshChatPreview(chatId)
                        },
                        onSuccess = { roomIds ->
                            applyLowPriorityAction(lowPriority, chatId, roomIds)
                        }
                    )
                // Reached on every path that neither threw nor returned early, whichever
                // resolveRoomIds callback ran.
                inboxActionRepository.markSetLowPriorityActionAsSuccess(chatId)
                return@runBackgroundTask Result.success()
            } catch (e: Exception) {
                Logger.tag("LowPriorityActionWorker")
                Logger.e(e, "Exception thrown in doWork")
                // runAttemptCount starts at 0, so attempts 0 through 3 retry and the fifth run
                // (count 4) gives up.
                if (workerParams.runAttemptCount > 3) {
                    Logger.tag("LowPriorityActionWorker")
                    Logger.e(e, "Won't try anymore")
                    inboxActionRepository.removeSetLowPriorityActionAndMatchingMuteForChatId(chatId = chatId)
                    chatPreviewRepository.refreshChatPreview(chatId)
                    return@runBackgroundTask Result.failure()
                }
                return@runBackgroundTask Result.retry()
            }
        }
    }

    private suspend fun applyLowPriorityAction(
        lowPriority: Boolean,
        chatId: Int,
        roomIds: List<String>
    ) {
        // Rooms are handled in list order. An exception from addRoomTag escapes to doWork's catch,
        // so a retry repeats the whole list, including rooms already tagged.
        roomIds.forEach { roomId ->
            if (lowPriority) {
                Logger.tag("LowPriorityActionWorker")
                Logger.d("Execution LOW_PRIORITY action for: $roomId")
                sdk.addRoomTag(roomId = roomId, tag = "m.lowpriority")
                // Runs once per room, so a chat with several rooms cancels the same chat
                // notification several times.
                notifier.cancelNotification(chatId, "chat moved to low priority")
            } else {
                Logger.tag("LowPriorityActionWorker")
                Logger.d("Execution unLOW_PRIORITY action for: $roomId")
                // Removal errors are only logged, so an untag failure never causes a retry.
                try {
                    sdk.removeRoomTag(roomId = roomId, tag = "m.lowpriority")
                } catch (e: Exception) {
                    Logger.tag("LowPriorityActionWorker")
                    Logger.w("Error moving room from low priority to inbox: $roomId. (we can ignore if it's a DELETE error) $e")
                }
            }
        }
    }

    /**
     * WorkManager asks for this when it runs the expedited request as a foreground service. The id
     * is fixed for the worker's lifetime, so repeated calls reuse the same notification.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification: Notification = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").run {
            setContentTitle(applicationContext.getString(R.string.notification_working_title))
            setSmallIcon(R.drawable.app_icon_small)
            setCategory(Notification.CATEGORY_SERVICE)
            setPriority(NotificationCompat.PRIORITY_LOW)
            build()
        }
        return ForegroundInfo(notificationId, notification)
    }

    object Scheduler {
        /**
         * Always schedules an untag (setLowPriority false) for the given rooms, connected network
         * required.
         */
        fun enqueue(context: Context, chatId: Int, updatedAt: Long, roomIds: List<String>) {
            // An empty list schedules nothing, so the worker is never started with a blank roomIds
            // from here.
            if (roomIds.isEmpty()) return
            // If the expedited quota is used up, the request runs as ordinary work instead of
            // being dropped.
            val workRequest = OneTimeWorkRequestBuilder<LowPriorityActionWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(
                    Constraints(
                        requiredNetworkType = NetworkType.CONNECTED
                    )
                )
                .setInputData(
                    Data.Builder()
                        .putInt("chatId", chatId)
                        .putLong("updatedAt", updatedAt)
                        .putBoolean("setLowPriority", false)
                        .putString("roomIds", roomIds.joinToString(","))
                        .build()
                )
                .build()
            val workManager = WorkManager.getInstance(context)
            // The unique name holds both chatId and updatedAt, so REPLACE only replaces a pending
            // request for that exact pair. Requests with a different updatedAt for the same chat
            // run side by side.
            workManager.enqueueUniqueWork(
                "low_priority_action_explicit_${chatId}_${updatedAt}",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }
}
