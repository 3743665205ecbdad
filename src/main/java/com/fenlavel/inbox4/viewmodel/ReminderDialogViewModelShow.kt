package com.fenlavel.inbox4.viewmodel

import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.prefs.LastUsedScheduledTimestamp
import app.inbox.InboxPreview

internal suspend fun ReminderDialogViewModel.show(roomId: String, preview: InboxPreview) {
    _remindersDialog.value = ReminderDialogState(
        chatId = preview.id,
        roomId = roomId,
        dismissOnIncomingMessage = true,
        isPinned = preview.isPinned,
        lastUsedTimestamp = LastUsedScheduledTimestamp.read(InternalPrefs.lastUsedReminder, dataStore.value),
    )
}
