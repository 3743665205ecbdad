package com.fenlavel.chat.booper.conversation

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.inbox.db.MarkAsReadInboxActionEntity
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.math.abs
import kotlin.random.Random

/**
 * Carries out a queued mark-as-read or mark-as-unread of a chat (the inbox action processor's
 * MarkAsRead action): each of the chat's rooms gets a read receipt at its newest message, or is
 * marked unread, and the action is then marked successful.
 */
class MarkedUnreadActionWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val beeperSdk: BeeperSdk by inject()
    private val inboxActionRepository: InboxActionRepository by inject()
    private val chatPreviewRepository: ChatPreviewRepository by inject()

    private val notificationId: Int = -abs(Random.nextInt())

    override suspend fun doWork(): Result = runForegroundForWorker(beeperSdk, "MarkedUnreadActionWorker", workerParams, Dispatchers.IO) {
        val chatId = inputData.getInt("chatId", -1)
        if (chatId == -1) {
            return@runForegroundForWorker Result.failure()
        }
        val markRead = inputData.getBoolean("markRead", true)
        val action = MarkAsReadInboxActionEntity(
            chatPreviewId = chatId,
            state = InboxActionState.PENDING,
            updatedAt = inputData.getLong("updatedAt", -1),
            markRead = markRead,
        )
        try {
            if (action.isExpired) {
                inboxActionRepository.inboxActionDao.deleteMarkAsReadAction(chatId)
                return@runForegroundForWorker Result.failure()
            }
            val messageDao = inboxActionRepository.database.messageDao()
            chatPreviewRepository.resolveRoomIds(
                chatId,
                onNotFound = {
                    Timber.i("Removing action for chatId ($chatId) without a roomId")
                    inboxActionRepository.inboxActionDao.deleteMarkAsReadAction(chatId)
                },
                onSuccess = { roomIds ->
                    roomIds.forEach { roomId ->
                        if (markRead) {
                            val newest = messageDao.getLatestMessage(roomId) ?: return@forEach
                            beeperSdk.sendReadReceipt(roomId, newest.originalId)
                        } else {
                            beeperSdk.marksChatAsUnread(roomId)
                        }
                    }
                },
            )
            inboxActionRepository.markMarkAsReadActionAsSuccess(chatId)
            Result.success()
        } catch (e: Exception) {
            Timber.tag("MarkedUnreadActionWorker").e(e, "Exception thrown in doWork")
            if (workerParams.runAttemptCount <= 3) {
                Result.retry()
            } else {
                inboxActionRepository.inboxActionDao.deleteMarkAsReadAction(chatId)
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
        return ForegroundInfo(notificationId, notification, 0)
    }
}
