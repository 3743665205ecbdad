/*
 * Base class for background workers that send chat messages while running as a foreground task
 * behind a silent "Sending..." notification. Subclasses wrap their actual send in
 * trySendLocalEcho, which reports a send attempt, runs the block and sorts any exception into
 * retryable or permanent. A permanent failure raises a reply-failure notification when the room
 * has a related chat, then goes through markAsLocalEchoFailure. That method stores the error on
 * the local echo, refreshes the chat preview and reports failure analytics. Collaborators are
 * resolved lazily from Koin, so each one is looked up only when first used.
 */
package unnamed

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.Resettable
import com.fenlavel.analytics.mergeChatMessageAnalyticsProperties
import com.fenlavel.android.R
import com.fenlavel.chat.booper.conversation.ConversationMessageStore
import com.fenlavel.chat.booper.conversation.reportFailedSendAnalytics
import com.fenlavel.chat.booper.conversation.reportSendAttemptAnalytics
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.MessageRepository
import java.net.ProtocolException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import kotlin.random.Random
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class AbstractSendMessageWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    val beeperSdk: BeeperSdk by lazy { get() }
    val messageRepository: MessageRepository by lazy { get() }
    val chatPreviewRepository: ChatPreviewRepository by lazy { get() }
    val roomDao: RoomDao2 by lazy { get() }
    val roomRepository: RoomFeaturesDao by lazy { get() }
    val conversationRepository: ConversationMessageStore by lazy { get() }
    val booperNotifier: BooperNotifier by lazy { get() }
    val analyticsTracker: Analytics by lazy { get() }
    val analyticsEvents: Resettable by lazy { get() }

    /**
     * Chosen once per worker instance, so every getForegroundInfo call reuses the same id. The
     * value is zero or negative: nextInt() of 42 gives -42, and Int.MIN_VALUE stays Int.MIN_VALUE
     * because abs and negation both overflow on it.
     */
    val notificationId: Int = -abs(Random.nextInt())

    final override suspend fun getForegroundInfo(): ForegroundInfo {
        // Priority -1 is NotificationCompat.PRIORITY_LOW and "service" is CATEGORY_SERVICE, which
        // keeps the progress notification unobtrusive.
        val builder = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
            .setContentTitle("Sending...")
            .setSmallIcon(R.drawable.app_icon_small)
            .setCategory("service")
            .setPriority(-1)
        // The third argument, 0, requests no specific foreground service type.
        return ForegroundInfo(notificationId, builder.build(), 0)
    }

    /**
     * causeMessage defaults to cause's message, so with no cause it is null, and the analytics
     * call below receives the string "null".
     */
    suspend fun markAsLocalEchoFailure(
        message: MessageEntity,
        room: BeeperRoomEntity?,
        cause: Throwable? = null,
        causeMessage: String? = cause?.message,
        keepPreviousErrorMessage: Boolean = false
    ) {
        // An error already stored on the echo is kept when requested
        if (!keepPreviousErrorMessage || message.echoInfo?.errorMessage == null) {
            messageRepository.markAsLocalEchoFailure(
                message.roomId,
                message.originalId,
                0,
                errorMessage = causeMessage
            )
        }
        // The chat preview is refreshed only when a room entity was supplied.
        room?.roomId?.let { roomId ->
            chatPreviewRepository.updateChatPreview(roomId)
        }
        with(analyticsEvents) {
            reportFailedSendAnalytics(
                analyticsTracker,
                message,
                room,
                cause,
                causeMessage.toString(),
                *mergeChatMessageAnalyticsProperties(roomDao, room)
            )
        }
    }

    /**
     * Returns the block's value wrapped as success, or the exception as failure, so the caller
     * decides whether to retry.
     */
    suspend fun <T> trySendLocalEcho(
        analyticsEvents: Resettable,
        roomEntity: BeeperRoomEntity?,
        message: MessageEntity,
        canRetry: Boolean,
        block: suspend () -> T
    ): kotlin.Result<T> = try {
        // The attempt is reported before the block runs, so one attempt is counted per call even
        // when the block throws.
        reportSendAttemptAnalytics(analyticsTracker, message, roomEntity, *mergeChatMessageAnalyticsProperties(roomDao, roomEntity))
        kotlin.Result.success(block())
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown so that stopping the worker cancels the coroutine instead of
        // becoming a failed send.
        throw cancellation
    } catch (error: Exception) {
        val logPrefix = "SendMessageWorker"
        Logger.tag(logPrefix)
        Logger.d(error, "Error handling local echo message: ${message.originalId} ${message.echoInfo?.echoId}")
        // Protocol errors and known transient network failures are retried
        if (canRetry && (
                error is ProtocolException ||
                    error.message?.let {
                        // Matching is by substring of the message. A null message makes let return
                        // null, which is not true, so the error is treated as permanent.
                        it.contains("request error: Put") ||
                            it.contains("Unable to resolve host") ||
                            it.contains("no such host") ||
                            it.contains("Request timeout has expired") ||
                            it == "Developer is testing send retries"
                    } == true
                )
        ) {
            Logger.tag(logPrefix)
            Logger.d(error, "Will retry sending the local echo message: ${message.originalId} ${message.echoInfo?.echoId}")
            // A retryable failure leaves the echo unmarked and sends no notification.
            kotlin.Result.failure(error)
        } else {
            Logger.tag(logPrefix)
            Logger.d(error, "Won't retry sending the local echo message: ${message.originalId} ${message.echoInfo?.echoId}")
            // The chat id is read from the stored room for message.roomId, independently of the
            // roomEntity argument.
            val chatId = roomDao.getRoomEntity(message.roomId)?.relatedChatId
            if (chatId == null) {
                Logger.log("ChatId not found for roomId: ${message.roomId}. Not showing failure on the notification")
            } else {
                booperNotifier.handleReplySendFailure(
                    roomId = message.roomId,
                    chatId = chatId,
                    localEventId = message.originalId,
                    myUserId = message.senderContactId,
                    text = message.textContent?.content ?: ""
                )
            }
            // Passing error as cause makes its message the stored error text.
            markAsLocalEchoFailure(message, roomEntity, error)
            kotlin.Result.failure(error)
        }
    }
}
