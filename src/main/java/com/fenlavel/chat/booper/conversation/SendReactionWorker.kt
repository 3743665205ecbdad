/*
 * Sends one queued reaction change to the server as a WorkManager coroutine job, given the
 * reaction id in its input data. It loads the pending row from the DAO and skips it if the row is
 * missing or isPendingLocalEcho rejects its local echo. Otherwise it adds or redacts through
 * ReactionApi. An IOException asks for a retry, while any other exception drops the row.
 * getForegroundInfo gives the notification shown if the job runs in the foreground.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.sdk.BooperSdk
import com.fenlavel.chat.booper.sdk.withTag
import com.fenlavel.database.persistent.messages.MessageDao2
import ic.AppLog
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.random.Random

class SendReactionWorker(
    context: Context,
    val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    private val sdkService by inject<BooperSdk>()
    private val messageDao by inject<MessageDao2>()
    private val reactionApi by inject<ReactionApi>()

    override suspend fun doWork(): Result {
        return withTag(sdkService, "SendReactionWorker", workerParams, Dispatchers.IO) {
            // The work must be enqueued with ARG_REACTION_ID set, or the !! throws.
            val reactionId = inputData.getString(ARG_REACTION_ID)!!

            val pendingReaction = messageDao.getPendingReaction(reactionId)
            if (pendingReaction == null) {
                AppLog.logger.tag("SendReactionWorker").warn("Reaction $reactionId not found, skipping")
                // Success rather than failure ends the job without rescheduling, since there is
                // nothing left to send.
                return@withTag Result.success()
            }

            val localEcho = pendingReaction.localEcho
            if (!isPendingLocalEcho(localEcho)) {
                AppLog.logger.tag("SendReactionWorker").warn("Reaction $reactionId is not pending, skipping")
                return@withTag Result.success()
            }

            AppLog.logger.tag("SendReactionWorker").debug("New pending local echo reaction: $pendingReaction")

            try {
                if (!pendingReaction.isRedaction) {
                    reactionApi.addReaction(
                        pendingReaction.roomId,
                        pendingReaction.reactionKey,
                        pendingReaction.eventId,
                        localEcho?.eventId!!,
                    )
                } else {
                    reactionApi.redactReaction(
                        pendingReaction.roomId,
                        pendingReaction.id,
                        pendingReaction.eventId,
                        localEcho?.eventId ?: "",
                    )
                    // The row is removed only after a redaction; after an add it stays in the DAO.
                    messageDao.deletePendingReaction(pendingReaction.id)
                }
                Result.success()
            } catch (e: java.io.IOException) {
                AppLog.logger.tag("SendReactionWorker").error("Error sending reaction $e")
                // Network I/O errors count as transient, so WorkManager runs the job again later.
                Result.retry()
            } catch (e: Exception) {
                AppLog.logger.tag("SendReactionWorker").error("Error sending reaction $e")
                // Any other error drops the reaction and reports success, so it is not retried.
                messageDao.deletePendingReaction(pendingReaction.id)
                Result.success()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification =
            NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
                .setContentTitle(applicationContext.getString(R.string.core_worker_foverground_sending_event))
                .setSmallIcon(R.drawable.ic_app_notification)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
        // Each worker instance draws its own random id, so notifications from concurrent jobs are
        // less likely to replace each other.
        return ForegroundInfo(notificationId, notification, 0)
    }

    companion object {
        private const val ARG_REACTION_ID = "reactionId"
    }

    private val notificationId = Random.nextInt()
}
