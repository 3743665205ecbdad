/*
 * Finds scheduled sends whose alarms may have been missed and decides, for each stored local echo
 * record, whether to send it now, re-arm its alarm or report it as failed. Each record's scheduled
 * time is compared with the current time and with that time plus
 * ProcessScheduledMessageWorker.SCHEDULE_WINDOW. Records past the window are marked failed in both
 * the local echo table and the message row, and the user is notified. Records already due but
 * within the window are sent through unique work keyed by event id, and future ones get their
 * alarm scheduled again.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenlavel.analytics.AnalyticsTracker
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.push.PushManager
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.messages.LocalEchoDao
import com.fenlavel.database.persistent.messages.LocalEchoRecord
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.messages.MessageRepository
import java.time.Instant
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Dependencies come from Koin through inject(), so the worker needs only the context and
 * parameters that WorkManager passes in.
 */
class CheckMissedAlarmsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {
    private val messageProcessor: MessageRepository by inject()
    private val scheduledMessageRepository: LocalEchoDao by inject()
    private val roomRepository: RoomDao by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Built lazily, so it is only created when a missed-send notification is shown.
     */
    private val notificationManager by lazy { NotificationManagerCompat.from(context) }
    private val pushManager: PushManager by inject()

    /**
     * Every record is handled on its own, and the result is success even when records are skipped,
     * so WorkManager does not retry this work.
     */
    override suspend fun doWork(): Result {
        Timber.tag(TAG).d("CheckMissedAlarmsWorker starting...")
        val localEchoes = scheduledMessageRepository.getAll()
        localEchoes.forEach { localEcho ->
            // Now in UTC
            val nowUtc = Instant.ofEpochMilli(System.currentTimeMillis())

            // Scheduled time in UTC
            val scheduledUtc = Instant.ofEpochMilli(localEcho.scheduledTime)

            // Latest moment at which the scheduled send still counts as on time
            val maxSendTime = Instant.ofEpochMilli(localEcho.scheduledTime + ProcessScheduledMessageWorker.SCHEDULE_WINDOW)

            // The record links to its message by messageId, and the message's originalId is the
            // event id used for the work names and the alarm.
            val message =
                messageProcessor.dao.getMessageById(messageId = localEcho.messageId)
            // A record with no matching message is left in its current state and the loop moves on
            // to the next record.
            if (message == null) {
                Timber.tag(TAG).w("work $id: ${localEcho.messageId} not found, skipping changing it")
                return@forEach
            }

            val eventId = message.originalId
            Timber.tag(TAG).d(
                """
            messageId: $eventId
            Now UTC: $nowUtc
            Scheduled UTC: $scheduledUtc
            Is in future: ${scheduledUtc.isAfter(nowUtc)}
            Difference (seconds): ${
                    java.time.temporal.ChronoUnit.SECONDS.between(
                        nowUtc,
                        scheduledUtc
                    )
                }
            Is before upper limit:  ${nowUtc.isBefore(maxSendTime)}
        """.trimIndent()
            )

            // With a window of 60000 ms, a record scheduled at 1000 and checked at 61001 has
            // maxSendTime 61000, so it counts as late. Checked at exactly 61000, it still falls in
            // the else branch.
            if (maxSendTime.isBefore(nowUtc)) {
                analyticsTracker.track(
                    "Late Scheduled Send",
                    "event id" to eventId,
                    "room id" to message.roomId,
                    "scheduled time" to scheduledUtc.toEpochMilli(),
                    "now" to nowUtc.toEpochMilli()
                )
                // The send was missed... notify the user
                displayMissedSendNotification(localEcho, message)
            } else {
                // Send the message now
                if (scheduledUtc.isBefore(nowUtc) || scheduledUtc == nowUtc) {
                    // The unique name "send_sched_<eventId>" with KEEP stops repeated runs of this
                    // worker from queuing a second send for the same event while one is pending.
                    WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                        "send_sched_$eventId",
                        ExistingWorkPolicy.KEEP,
                        WorkRequests.ProcessScheduledMessage.buildWorkRequest(eventId),
                    )
                } else if (nowUtc.isBefore(scheduledUtc)) {
                    // A send still in the future gets its alarm set again at the original
                    // scheduled time.
                    WorkRequests.ProcessScheduledMessage.scheduleAlarm(
                        applicationContext,
                        pushManager,
                        eventId,
                        localEcho.scheduledTime,
                    )
                } else {
                    Timber.tag(TAG).e("Unexpected state: ${localEcho}")
                }
            }
        }

        Timber.tag(TAG).d("CheckMissedAlarmsWorker done...")
        return Result.success()
    }

    /**
     * Supplies the low-priority notification WorkManager shows if this work runs in the
     * foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification =
            NotificationCompat
                .Builder(
                    applicationContext,
                    "SILENT_NOTIFICATION_CHANNEL_ID",
                ).setContentTitle(
                    "Checking scheduled messages...",
                ).setSmallIcon(
                    2131230866,
                ).setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()

        return ForegroundInfo(
            notificationId,
            notification,
            0,
        )
    }

    /**
     * Marks the send as failed before notifying, so the stored state already shows the failure by
     * the time the user sees the notification.
     */
    private suspend fun displayMissedSendNotification(
        localEcho: LocalEchoRecord,
        message: MessageEntity,
    ) {
        Timber.tag(TAG).e("Message scheduling expired: scheduledMessage.messageId=${localEcho.messageId}, message.originalId=${message.originalId}")

        scheduledMessageRepository.update(
            localEcho.withState("FAILED")
        )

        // The message gets the current time as its timestamp and the room's active retry count, or
        // 0 when the DAO returns none, and its local echo info moves to FAILURE.
        messageProcessor.updateMessage(
            message.copy(
                timestamp = System.currentTimeMillis(),
                activeRetryCount = messageProcessor.dao.getActiveRetryCount(roomId = message.roomId) ?: 0,
                localEchoInfo = message.localEchoInfo?.withState(LocalEchoState.FAILURE)
            )
        )

        val roomEntity = roomRepository.lookupRoom(message.roomId)

        // The room looked up for the message is passed along with it to build the missed-send
        // notification.
        WorkRequests.ProcessScheduledMessage.showMissedSendNotification(
            applicationContext,
            notificationManager,
            message,
            roomEntity
        )
    }

    companion object {
        private val TAG = "CheckMissedAlarmsWorker"
    }

    /**
     * Picked at random for each worker instance and used as the foreground notification id.
     */
    private val notificationId = Random.nextInt()
}
