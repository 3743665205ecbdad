/*
 * Refreshes the reminder options only while the reminder settings flag is true; otherwise nothing
 * is called.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.compose.ReminderContextMenuViewModel

private suspend fun ReminderContextMenuViewModel.updateOptionsIfSurfaceVisible(
    showReminderSettings: MutableState<Boolean>
) {
    if (showReminderSettings.value) {
        updateOptions()
    }
}
