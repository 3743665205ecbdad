/*
 * Snapshot of an open reminder dialog: room and chat ids, pin flag, dismiss-on-incoming setting
 * and the last-used timestamp.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.datastore.prefs.LastUsedScheduledTimestamp

data class ReminderDialogState(
    val roomId: String,
    val chatId: Int,
    val isPinned: Boolean,
    val dismissOnIncomingMessage: Boolean,
    val lastUsed: LastUsedScheduledTimestamp,
)
