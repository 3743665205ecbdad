/*
 * Publishes a fresh reminder dialog state for a chat, built from its preview with
 * dismiss-on-incoming-message turned on. The last-used reminder is read from the data store.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.prefs.LastUsedScheduledTimestamp
import app.inbox.InboxPreview

internal suspend fun ReminderDialogViewModel.showReminderFor(roomId: String, preview: InboxPreview) {
    stateFlow.value = ReminderDialogState(
        chatId = preview.id,
        roomId = roomId,
        dismissOnIncomingMessage = true,
        isPinned = preview.isPinned,
        lastUsed = LastUsedScheduledTimestamp.read(InternalPrefs.lastUsedReminder, dataStore.value),
    )
}
