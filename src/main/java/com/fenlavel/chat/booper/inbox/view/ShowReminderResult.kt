/*
 * Reacts to the reminder request state. On Success it shows a localized success toast and resets
 * the inbox animation state. On Error it shows the error's own message as a toast. Both branches
 * then set the request back to Idle, and any other state is ignored.
 */
package com.fenlavel.chat.booper.inbox.view

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.fenlavel.android.R
import com.fenlavel.compose.ReminderContextMenuViewModel
import kotlinx.coroutines.flow.update

private fun showReminderResult(
    remindersViewState: ReminderContextMenuViewModel.ViewState,
    context: Context,
    reminderViewModel: ReminderContextMenuViewModel,
    surfaceAnimSpeed: MutableIntState,
    fastAnimSpeed: Int,
    inboxPreviewAnimationState: MutableState<Boolean>,
    menuAnimationState: MutableState<Boolean>,
    movingPreviewAnimationState: MutableState<Boolean>
) {
    // Binding requestState in the when lets the Error branch read its message through the smart
    // cast.
    when (val requestState = remindersViewState.requestState) {
        ReminderContextMenuViewModel.RequestState.Success -> {
            Toast.makeText(
                context, context.resources.getString(R.string.reminders_success), Toast.LENGTH_LONG
            ).show()
            // Only Success resets the inbox state, using fastAnimSpeed and the three animation
            // flags, so an Error keeps the menu and preview as they are.
            surfaceAnimSpeed.resetInboxState(
                fastAnimSpeed,
                inboxPreviewAnimationState,
                menuAnimationState,
                movingPreviewAnimationState
            )
            // Reset the request state to idle once the result has been shown
            reminderViewModel.state.update {
                // update applies the copy atomically on the state flow, so changes to other fields
                // made at the same time are kept.
                it.copy(
                    requestState = ReminderContextMenuViewModel.RequestState.Idle
                )
            }
        }
        is ReminderContextMenuViewModel.RequestState.Error -> {
            Toast.makeText(context, requestState.message, Toast.LENGTH_LONG).show()
            // Reset the request state to idle once the result has been shown
            reminderViewModel.state.update {
                it.copy(
                    requestState = ReminderContextMenuViewModel.RequestState.Idle
                )
            }
        }
        else -> Unit
    }
}
