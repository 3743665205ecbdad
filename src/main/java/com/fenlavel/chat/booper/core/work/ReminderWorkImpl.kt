/*
 * Reminder work for chat previews has two paths. With a room id, it fires that room's reminder: it
 * updates the stored reminder state, refreshes the preview, sends a change event and posts a
 * notification. Without one, it scans every stored preview and fires reminders that are already
 * due. For each reminder that is still due later, it sets an exact RTC_WAKEUP alarm that
 * broadcasts to ReminderAlarmReceiver. Alarms are keyed by the room id's hashCode, so scheduling
 * again for the same room replaces the earlier alarm, and cancelReminder rebuilds that same
 * PendingIntent to remove it.
 */
package com.fenlavel.chat.booper.core.work

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.workDataOf
import app.chatpreview.ChatPreviewDao
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.push.NotificationEvent
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.Reminder
import com.fenlavel.extensions.alarmManager
import com.fenlavel.inbox.ChatPreviewRepository
import timber.log.Timber

internal class ReminderWorkImpl(
    private val applicationContext: Context,
    private val chatPreviewDao: ChatPreviewDao,
    private val chatPreviewRepository: ChatPreviewRepository,
    private val booperNotifier: BooperNotifier,
) : WorkTask {
    /**
     * A null or blank roomId means rescan all reminders; id turns null into "".
     */
    data class Params(val roomId: String?) : WorkIdentity {
        override val kind: String
            get() = "Reminder"
        override val id: String
            get() = roomId.orEmpty()

        /**
         * The room id is stored under the input key "room_id" and may be null.
         */
        override fun request() = workDataOf("room_id" to roomId)
    }

    override val label: String
        get() = "Reminder"

    /**
     * The identity is cast to Params, so any other WorkIdentity throws ClassCastException.
     */
    override suspend fun check(identity: WorkIdentity, jobInfo: RunningJobInfo) = doWorkerless(identity as Params)
    override val isRemovable: Boolean
        get() = false

    fun getInputRoomId(work: WorkIdentity): String {
        return (work as Params).id
    }

    /**
     * Both branches end in WorkResult.Success, even when a reminder is skipped.
     */
    suspend fun doWorkerless(work: Params): WorkResult {
        if (!work.roomId.isNullOrBlank()) {
            triggerReminder(work.roomId)
        } else {
            scheduleReminders()
        }
        return WorkResult.Success
    }

    suspend fun scheduleReminders() {
        val reminders = chatPreviewDao.getAllChatPreviews()

        if (reminders.isEmpty()) {
            Timber.tag("ReminderWork").i("No reminders")
            return
        } else {
            Timber.tag("ReminderWork").d("Found ${reminders.size} reminders")
        }

        reminders.forEach { chat ->
            val roomId = chat.roomId
            val currentReminder = chat.currentReminder

            // Entries with no room, no reminder, a zero reminder, or a reminder not newer than
            // lastReminder are only logged. For example, currentReminder 5000 with lastReminder
            // 5000 is skipped.
            if (roomId.isNullOrBlank() ||
                currentReminder == null ||
                currentReminder == 0L ||
                currentReminder <= chat.lastReminder
            ) {
                Timber.tag("ReminderWork").w("Can't schedule reminder for $chat")
            } else if (currentReminder < System.currentTimeMillis()) {
                triggerReminder(roomId)
            } else {
                ReminderAlarms.scheduleReminder(applicationContext, roomId, currentReminder)
            }
        }
    }

    suspend fun triggerReminder(roomId: String) {
        if (roomId.isBlank()) {
            Timber.tag("ReminderWork").w("Missing roomId")
            return
        }

        val chat = chatPreviewRepository.getChatPreview(roomId) ?: run {
            Timber.tag("ReminderWork").w("No preview found for $roomId")
            return
        }
        val currentReminder = chat.currentReminder

        // These are the same checks as the scan, but negative values are also rejected, because
        // this path can be reached directly with a room id.
        if (currentReminder == null ||
            currentReminder <= 0L ||
            currentReminder <= chat.lastReminder
        ) {
            Timber.tag("ReminderWork").w("Failed to trigger reminder for $chat")
            return
        }

        Timber.tag("ReminderWork").i("Triggering reminder for $chat")

        // The state is updated and the preview refreshed before listeners and the notifier run, so
        // both see the new state.
        chatPreviewDao.updateReminderState(chat.chatId, currentReminder)
        chatPreviewRepository.refreshChatPreview(chat.chatId)

        ChangeDelegateRegistry.notifyChange(Reminder(roomId))
        booperNotifier.handleSignal(NotificationEvent.NotifyFromReminder(chat))
    }

    internal object ReminderAlarms {
        fun scheduleReminder(context: Context, roomId: String, atUtc: Long) {
            val am = context.alarmManager()

            Timber.tag("ReminderWork").i("Scheduling alarm for '$roomId' at $atUtc")
            // On API 31 and later without exact-alarm permission, it returns without scheduling
            // and without raising an error.
            if (Build.VERSION.SDK_INT >= 31 && !am.canScheduleExactAlarms()) {
                Timber.tag("ReminderWork").w("Missing alarms & reminders permission")
                return
            }

            // Never schedule earlier than one second from now
            val earliestUtc = System.currentTimeMillis() + 1000
            // The time is clamped: with now at 10_000 and atUtc at 9_500, the alarm is set for
            // 11_000.
            val whenUtc = if (atUtc < earliestUtc) {
                earliestUtc
            } else {
                atUtc
            }
            // The request code is roomId.hashCode(). FLAG_UPDATE_CURRENT refreshes the extras on
            // an existing PendingIntent, and AlarmManager replaces any alarm that has an equal
            // PendingIntent.
            am.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                whenUtc,
                PendingIntent.getBroadcast(
                    context,
                    roomId.hashCode(),
                    Intent(context, ReminderAlarmReceiver::class.java)
                        .putExtra("roomId", roomId),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            Timber.tag("ReminderWork").i("Successfully scheduled reminder for '$roomId' at $whenUtc")
        }

        fun cancelReminder(application: Application, roomId: String) {
            Timber.tag("ReminderWork").i("cancelReminder roomId=$roomId")
            // The request code, receiver class and flags must match scheduleReminder, so that this
            // yields the same PendingIntent that was scheduled.
            val reminderIntent = PendingIntent.getBroadcast(
                application,
                roomId.hashCode(),
                Intent(application, ReminderAlarmReceiver::class.java).putExtra("roomId", roomId),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            application.alarmManager().cancel(reminderIntent)
            Timber.tag("ReminderWork").i("Cancelled reminder alarm for '$roomId'")
        }
    }
}
