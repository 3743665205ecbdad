/*
 * Removes the room's reminder through the SDK, then sets the dialog state to null.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.chat.booper.json.accountdata.removeReminder

internal suspend fun ReminderDialogViewModel.cancelReminder(state: ReminderDialogState) {
    val beeperSdk = beeperSdk.value
    beeperSdk.removeReminder(state.roomId)
    stateFlow.value = null
}
