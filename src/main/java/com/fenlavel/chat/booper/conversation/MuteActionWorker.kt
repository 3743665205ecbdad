/*
 * Mutes or unmutes every room of one chat in the background, driven by the chatId, shouldMute and
 * updatedAt values in the worker's input data. doWork builds a pending mute entity from those
 * values, drops the request if it is expired or the repository says it should not run, then
 * resolves the chat's room ids and calls the SDK for each room before marking the action
 * successful. Exceptions lead to retries for a few attempts; after that, the stored action is
 * deleted and the chat's mute state is cleared. The work runs through runForegroundForWorker, and
 * getForegroundInfo supplies its low-priority notification.
 */
package com.fenlavel.chat.booper.conversation

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import app.inbox.db.MuteInboxActionEntity
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.math.abs
import kotlin.random.Random

class MuteActionWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val beeperSdk: BeeperSdk by inject()
    private val inboxActionRepository: InboxActionRepository by inject()
    private val chatPreviewRepository: ChatPreviewRepository by inject()

    /**
     * Chosen once per worker instance; abs then negation makes it zero or negative, e.g. a draw of
     * 12345 gives -12345.
     */
    private val notificationId: Int = -abs(Random.nextInt())

    override suspend fun doWork(): Result = runForegroundForWorker(beeperSdk, "MuteActionWorker", workerParams, Dispatchers.IO) {
        val chatId = inputData.getInt("chatId", -1)
        // A missing chatId reads as -1, and failure (not retry) ends the work because there is
        // nothing to act on.
        if (chatId == -1) {
            return@runForegroundForWorker Result.failure()
        }

        try {

            val shouldMute = inputData.getBoolean("shouldMute", true)
            // Defaults to -1 when absent; the same value feeds both the expiry check and the
            // shouldRunMuteAction comparison.
            val updatedAt = inputData.getLong("updatedAt", -1)
            val muteEntity = MuteInboxActionEntity(
                chatPreviewId = chatId,
                state = InboxActionState.PENDING,
                updatedAt = updatedAt,
                isMuted = shouldMute,
            )

            // Returning failure here, after cleaning up, keeps WorkManager from scheduling another
            // attempt for data judged too old.
            if (muteEntity.isExpired) {
                // Data is too old, stop the action
                inboxActionRepository.inboxActionDao.deleteMuteAction(chatId)
                chatPreviewRepository.clearMuteState(chatId)
                return@runForegroundForWorker Result.failure()
            }
            // Returning success rather than failure means the skipped request is not retried, and
            // its stored action is left as it is.
            if (!inboxActionRepository.shouldRunMuteAction(chatId, updatedAt, shouldMute)) {
                Timber.tag("MuteActionWorker").d("Skipping stale mute action for chatId $chatId")
                return@runForegroundForWorker Result.success()
            }

            // markMuteActionAsSuccess still runs after this call returns, even when onNotFound has
            // already deleted the action.
            chatPreviewRepository.resolveRoomIds(
                chatId,
                onNotFound = {
                    Timber.i("Removing action for chatId ($chatId) without a roomId")
                    inboxActionRepository.inboxActionDao.deleteMuteAction(chatId)
                    chatPreviewRepository.clearMuteState(chatId)
                },
                onSuccess = { roomIds ->
                    roomIds.onEach { roomId ->
                        if (shouldMute) {
                            Timber.d("Execution mute action for: $roomId")
                            beeperSdk.muteRoom(roomId)
                        } else {
                            Timber.d("Execution unmute action for: $roomId")
                            // Unmute errors are caught per room, so one failing room neither stops
                            // the remaining rooms nor triggers a retry; mute errors instead reach
                            // the outer catch.
                            try {
                                beeperSdk.unmuteRoom(roomId)
                            } catch (e: Exception) {
                                Timber.w("Error unmuting room: $roomId. (we can ignore if it's a DELETE error) $e")
                            }
                        }
                    }
                },
            )

            inboxActionRepository.markMuteActionAsSuccess(chatId)

            Result.success()
        } catch (e: Exception) {
            Timber.tag("MuteActionWorker").e(e, "Exception thrown in doWork")
            // runAttemptCount starts at 0, so attempts 0 through 3 retry and the fifth run (count
            // 4) gives up.
            if (workerParams.runAttemptCount <= 3) {
                Result.retry()
            } else {
                Timber.tag("MuteActionWorker").e(e, "Won't try anymore")
                inboxActionRepository.inboxActionDao.deleteMuteAction(chatId)
                chatPreviewRepository.clearMuteState(chatId)
                Result.failure()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
            .setContentTitle(applicationContext.getString(R.string.notification_working_title))
            .setSmallIcon(R.drawable.app_icon_small)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // Reuses this instance's notificationId and passes 0 as the foreground service type.
        return ForegroundInfo(notificationId, notification, 0)
    }
}
