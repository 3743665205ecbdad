/*
 * Events from a reminder dialog: dismiss it, set a reminder at a local date-time with a timestamp
 * semantic, toggle dismissing on an incoming message, or show it for an inbox preview.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import app.inbox.InboxPreview
import java.time.LocalDateTime

sealed interface ReminderDialogEvent {
    data object Dismiss : ReminderDialogEvent
    data class SetReminder(
        val localDateTime: LocalDateTime,
        val semantic: ScheduledTimestampSemantic,
    ) : ReminderDialogEvent

    data class SetDismissOnIncomingMessage(val value: Boolean) : ReminderDialogEvent

    data class Show(val preview: InboxPreview) : ReminderDialogEvent
}
