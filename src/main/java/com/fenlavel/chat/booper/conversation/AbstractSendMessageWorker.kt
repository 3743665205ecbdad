/*
 * Provides a base for WorkManager coroutine workers that send a message already shown locally and
 * decide what happens when that send fails. Dependencies are resolved lazily through Koin, and
 * getForegroundInfo supplies a low-priority silent notification so the work can run in the
 * foreground. trySendLocalEcho calls handleLocalEchoMessage, then the caller's block, and sorts
 * any failure into one of two cases. A retryable failure is returned as is. Any other failure
 * notifies the user, marks the message failed, refreshes the chat preview and records an analytics
 * event.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.CATEGORY_SERVICE
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.analytics.AnalyticsClient
import com.fenlavel.analytics.AnalyticsTracker
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.BooperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.MessageRepository
import logging.AppLog
import java.net.ProtocolException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.random.Random
import kotlin.coroutines.cancellation.CancellationException
import tracking.messageProperties

abstract class AbstractSendMessageWorker(
    context: Context,
    params: WorkerParameters
): CoroutineWorker(context, params),
    KoinComponent  {
    private val sdk: BooperSdk by inject()
    private val messageSender: MessageRepository by inject()
    private val chatPreviewRepository: ChatPreviewRepository by inject()
    private val roomRepository: RoomDao by inject()
    private val preferences: ChatPreferences by inject()
    private val notifier: BooperNotifier by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    val analyticsClient: AnalyticsClient by inject()

    /**
     * Picked once per worker instance, so every getForegroundInfo call on the same instance reuses
     * this notification id.
     */
    private val notificationId = Random.nextInt()
    /**
     * Final, so subclasses cannot change the foreground notification; a priority of -1 is
     * NotificationCompat's low priority.
     */
    final override suspend fun getForegroundInfo(): ForegroundInfo = ForegroundInfo(
        notificationId,
        NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
            .setContentTitle("Sending...")
            .setSmallIcon(R.drawable.mtsdk_ic_stat_icon_notification)
    .setCategory(CATEGORY_SERVICE)
            .setPriority(-1)
            .build(),
        FOREGROUND_SERVICE_TYPE_NONE
    )

    /**
     * Runs the local-echo send, then block, which runs only if that send did not throw. Any
     * exception other than cancellation is caught and returned as a failure; cancellation is rethrown.
     */
    suspend fun <T> trySendLocalEcho(
        analyticsClient: AnalyticsClient,
        room: RoomEntity?,
        msg: MessageEntity,
        allowRetry: Boolean,
        block: suspend () -> T
    ): Result<T> {
        // handleLocalEchoMessage runs first, and block only runs if it returns normally.
        try {
            handleLocalEchoMessage(analyticsClient, analyticsTracker, msg, room)
            return Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val timelineEventId = msg.originalId
            val reqId = msg.sendRequest
            AppLog.tag("SendMessageWorker")
            AppLog.e(e, "Error handling local echo message: $timelineEventId ${reqId?.id}")
            // Protocol errors and known transient network failures are worth another attempt
            val message = e.message
            // When allowRetry is false, nothing is retried. Otherwise a ProtocolException always
            // qualifies, and other messages qualify by substring. For example, "Unable to resolve
            // host example" matches, while the testing phrase must match exactly.
            val shouldRetry = allowRetry && (
                e is ProtocolException || (
                    message != null && (
                        message.contains("request error: Put") ||
                            message.contains("Unable to resolve host") ||
                            message.contains("no such host") ||
                            message.contains("Request timeout has expired") ||
                            message == "Developer is testing send retries"
                        )
                    )
                )
            if (shouldRetry) {
                AppLog.tag("SendMessageWorker")
                AppLog.e(e, "Will retry sending the local echo message: $timelineEventId ${reqId?.id}")
                // The message is left unmarked here, so a later attempt can still send it.
                return Result.failure(e)
            } else {
                AppLog.tag("SendMessageWorker")
                AppLog.e(e, "Won't retry sending the local echo message: $timelineEventId ${reqId?.id}")
                val failedMsg = msg
                val roomId = msg.roomId
                // The room is looked up again by the message's roomId because the room argument
                // may be null.
                val failedRoom = roomRepository.getRoomById(roomId)
                // The failure notification needs a chatId. If the room is missing or has no
                // chatId, the failure is only logged.
                failedRoom?.chatId?.also { chatId ->
                    val chatName = msg.chatName
                    // A sender with no display name gets an empty string in the notification.
                    val senderName = msg.sender?.displayName ?: ""
                    notifier.showSendFailure(
                        roomId,
                        chatId,
                        timelineEventId,
                        chatName,
                        senderName
                    )
                } ?: run {
                    AppLog.log("ChatId not found for roomId: $roomId. Not showing failure on the notification")
                }

                messageSender.markMessageFailed(
                    failedMsg.roomId,
                    failedMsg.originalId,
                    0,
                    e.message
                )
                // The preview is refreshed only when the room argument and its roomId are both
                // non-null.
                room?.let { r ->
                    r.roomId?.let { chatPreviewRepository.refreshPreview(it, false) }
                }

                // The shared message properties are spread first, and failure details follow. For
                // an exception with no message, "error message" becomes the text "null".
                analyticsTracker.track(
                    "Message Send Failed",
                    *messageProperties(msg, analyticsClient, room),
                    "client timestamp" to failedMsg.clientTimestamp,
                    "exception type" to e::class.java.canonicalName,
                    "error message" to e.message.toString(),
                    "bi" to true
                )
                // Both branches return a failure. They differ only in the side effects taken
                // before returning.
                return Result.failure(e)
            }
        }
    }
}
