/*
 * Clears the context-menu reminder flag, writing the state only when it is still true.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState

private suspend fun resetShouldShowReminderOnContextMenu(
    shouldShowReminderOnContextMenu: MutableState<Boolean>
) {
    if (shouldShowReminderOnContextMenu.value) {
        shouldShowReminderOnContextMenu.value = false
    }
}
