/*
 * Turns the chosen reminder time into epoch milliseconds, records it as the last-used reminder,
 * and sets it through the SDK. If that works, the chat may be archived and a success message is
 * emitted; otherwise a failure message is emitted.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.android.R
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import qs.Logger
import java.time.LocalDateTime
import java.time.ZoneId

internal suspend fun ReminderDialogViewModel.persistReminder(
    semantic: ScheduledTimestampSemantic,
    localDateTime: LocalDateTime,
    state: ReminderDialogState
) {
    val now = LocalDateTime.now()
    // Use the picked date when the semantic yields no time of its own
    val reminderTime = semantic.apply(now) ?: localDateTime
    val zone = ZoneId.systemDefault()
    // The system default zone is used, so the same local time gives different instants on devices
    // in different zones.
    val instant = reminderTime.atZone(zone).toInstant()
    val epochMillis = instant.toEpochMilli()

    // This is stored before the SDK call, so it is kept even when setting the reminder fails.
    InternalPrefs.lastUsedReminder.set(dataStore.value, epochMillis, semantic)

    try {
        beeperSdk.value.setReminder(epochMillis, state.roomId, state.dismissOnIncomingMessage)
        // Pinned chats are never archived
        if (!state.isPinned && dataStore.value.readFirstPref(
                AppPrefs.archiveOnReminderSet,
                PreferenceScope.GlobalScope
            )
        ) {
            actionRepository.value.archive(listOf(state.chatId))
        }
        systemEvents.emit(application.value.getString(R.string.reminders_success))
    } catch (e: Exception) {
        Logger.tag("Reminders")
        Logger.e(e, "Failed to set reminder")
        systemEvents.emit(application.value.getString(R.string.reminders_failed))
    }
}
