/*
 * Moves a due scheduled message into the normal send path, or flags it as failed once its send
 * window has passed. doWork reads the "originalId" input and loads the message, then its local
 * echo row. It checks three conditions, each of which ends the run with success, before comparing
 * the current time with the echo's scheduledAt plus a 30 minute window. Inside the window it
 * rewrites the message as a pending echo, marks the echo row PROCESSED and enqueues the send work.
 * Past the window it stores a failed state and raises a failure notification. getForegroundInfo
 * supplies the notification used when the work runs in the foreground.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.sdk.BooperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.messages.LocalEchoDao
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.messages.MessageRepository
import ic.a_2
import M0.y_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlin.time.Duration.Companion.minutes

// Sends a scheduled message once its pending local echo is due, or marks it as failed
// when the scheduling window has already passed.
class ProcessScheduledMessageWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    /**
     * The four dependencies are resolved through Koin only on first access, so doWork is the first
     * place that needs them bound.
     */
    private val sdk: BooperSdk by inject()
    private val messageRepository: MessageRepository by inject()
    private val localEchoDao: LocalEchoDao by inject()
    private val roomDao: RoomDao by inject()
    private val workManager: y_2 by lazy { y_2(context) }
    /**
     * Chosen randomly once per worker instance, so two of these workers running together are
     * unlikely to share a notification slot.
     */
    private val notificationId = Random.nextInt()

    override suspend fun doWork(): Result {
        try {
            // A missing "originalId" input throws here; the general catch below rethrows it rather
            // than returning a Result.
            val messageId = inputData.getString("originalId")!!

            val message = messageRepository.messageDao.getByOriginalId(messageId)
            if (message == null) {
                a_2.m("ProcessScheduledMessageWorker")
                a_2.k("Message $messageId not found, skipping")
                return Result.success()
            }

            val scheduledInfo = message.localEcho
            // A message with no localEcho info gets past this check and is decided by the echo row
            // alone.
            if (scheduledInfo != null && !scheduledInfo.isScheduled) {
                a_2.m("ProcessScheduledMessageWorker")
                a_2.k("Message $messageId is not scheduled, skipping: $scheduledInfo")
                return Result.success()
            }

            val localEcho = localEchoDao.getForMessage(message.rowId)
            // Only rows still marked PENDING go on; because the success branch sets PROCESSED, a
            // repeated run for the same message stops here.
            if (localEcho == null || localEcho.status != "PENDING") {
                a_2.m("ProcessScheduledMessageWorker")
                a_2.k("Message $messageId is not scheduled, skipping: ${message.sendState}")
                return Result.success()
            }

            val localEchoTime = localEcho.scheduledAt
            val now = Instant.ofEpochMilli(System.currentTimeMillis())
            val scheduledEpoch = Instant.ofEpochMilli(localEchoTime)
            // Example: scheduledAt 1,000,000 ms gives expiry 2,800,000 ms (30 minutes = 1,800,000
            // ms added).
            val expiry = Instant.ofEpochMilli(localEchoTime + SCHEDULE_WINDOW_MILLIS)

            a_2.m("ProcessScheduledMessageWorker")
            a_2.a(
                """
                Now UTC: $now
                Scheduled UTC: $scheduledEpoch
                Is in future: ${scheduledEpoch.isAfter(now)}
                Difference (seconds): ${ChronoUnit.SECONDS.between(now, scheduledEpoch)}
                Is before upper limit:  ${now.isBefore(expiry)}
            """.trimIndent(),
            )

            // This is true only when now is strictly after expiry: with expiry 2,800,000, now
            // 2,800,001 fails the message while now 2,800,000 still sends it. An early run, where
            // now is before scheduledAt, also takes the send branch, since "Is in future" is only
            // reported and never tested.
            if (!now.isBefore(expiry) && now.isAfter(expiry)) {
                // Past the scheduling window: mark the message as failed and notify
                a_2.m("ProcessScheduledMessageWorker")
                a_2.c("Message scheduling expired: ${message.localEcho}")
                val now = System.currentTimeMillis()
                // The message takes the room's current highest timeline order, or 0 when
                // getMaxTimelineOrder returns null.
                val timelineOrder = messageRepository.messageDao.getMaxTimelineOrder(message.roomId) ?: 0L
                // With no localEcho info the copied message keeps a null localEcho.
                val localEchoInfo = scheduledInfo?.let { it.copy(state = LocalEchoState.FAILURE) }
                val msg = message.copy(
                    sendTime = now,
                    timelineOrder = timelineOrder,
                    localEcho = localEchoInfo,
                )
                messageRepository.updateMessage(msg)

                // The room's notification id goes to notifyFailed along with the message.
                val sourceRoom = roomDao.getNotificationId(message.roomId)
                WorkRequests.ProcessScheduledMessage.notifyFailed(applicationContext, workManager, message, sourceRoom)
            } else {
                a_2.m("ProcessScheduledMessageWorker")
                a_2.a("Processing ${message.eventId}")

                // Turn the scheduled message into a pending local echo and hand it to the send worker
                a_2.m("ProcessScheduledMessageWorker")
                a_2.a("Making it a pending local echo")
                val now = System.currentTimeMillis()
                val timelineOrder = messageRepository.messageDao.getMaxTimelineOrder(message.roomId) ?: 0L
                val localEchoInfo = scheduledInfo?.let { it.copy(state = LocalEchoState.PENDING) }
                val msg =
                    message.copy(
                        sendTime = now,
                        timelineOrder = timelineOrder,
                        localEcho = localEchoInfo,
                    )

                messageRepository.updateMessage(msg)
                // The echo row is marked PROCESSED only after the message row is updated, and
                // before the send work is enqueued.
                val updatedEcho = localEcho.copy(status = "PROCESSED")
                localEchoDao.update(updatedEcho)

                // Sending is delegated to work keyed by the message's workName and localId; this
                // worker does not wait for it.
                WorkRequests.SendMessage.enqueue(
                    WorkManager.getInstance(applicationContext),
                    message.workName,
                    message.localId,
                    true,
                )
                a_2.m("ProcessScheduledMessageWorker")
                a_2.a("SendMessageWorker Finished marking scheduled message as pending ${message.localId}")
            }
        } catch (e: CancellationException) {
            a_2.m("ProcessScheduledMessageWorker")
            a_2.e(
                e,
                "🔃 The worker for $id has been cancelled - " +
                    "likely lost network connectivity - will resume next time we can access a network",
            )
            // Coroutine cancellation arrives as this exception type. Because it is also an
            // Exception, this catch must stay ahead of the general one, or cancelled runs would be
            // rethrown instead of retried.
            return Result.retry()
        } catch (e: Exception) {
            a_2.m("ProcessScheduledMessageWorker")
            a_2.e(e, "Exception thrown in doWork")
            // Rethrowing lets the failure propagate out of doWork instead of being converted into
            // a success or retry Result.
            throw e
        }

        // Reached by both time branches; the early skips return success before this point.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationBuilder =
            NotificationCompat.Builder(
                applicationContext,
                "SILENT_NOTIFICATION_CHANNEL_ID",
            ).apply {
                setContentText("Sending...")
                setSmallIcon(R.drawable.ic_beeper_mini_disabled)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                setPriority(NotificationCompat.PRIORITY_LOW)
            }

        // The last argument passes 0 as the foreground service type.
        return ForegroundInfo(
            notificationId,
            notificationBuilder.build(),
            0,
        )
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        /**
         * The window is measured from scheduledAt, not from when the work was enqueued.
         */
        private val SCHEDULE_WINDOW_MILLIS = 30.minutes.inWholeMilliseconds
    }
}
