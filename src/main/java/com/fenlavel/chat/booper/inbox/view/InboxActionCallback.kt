/*
 * Bundles several no-argument inbox actions in one callback class. The four untyped fields are
 * cast to the types the chosen kind expects, and values of other types make the cast throw
 * ClassCastException. Kind 0 settles a pending clear-inbox request, kind 1 navigates and reopens
 * the selected conversation, and kind 2 forwards to dismissMenus. Any other kind confirms a date
 * picker choice.
 */
package com.fenlavel.chat.booper.inbox.view

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.PendingClearInboxModeState
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.ui.dismissMenus
import app.inbox.InboxPreview
import app.accessibility.InboxNavigator

@OptIn(ExperimentalMaterial3Api::class)
class InboxActionCallback(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val kind: Int,
) : () -> Unit {

  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    when (kind) {
      0 -> {
        val pendingClearInboxModeState = first as PendingClearInboxModeState
        val inboxViewModel = second as InboxViewModel
        val focusManager = third as FocusManager
        val sharedViewModel = fourth as SharedViewModel
        // Only the REQUIRED state leaves inbox mode and drops focus; clearFocus(true) forces focus
        // off.
        if (pendingClearInboxModeState == PendingClearInboxModeState.CLEAR_INBOX_MODE_REQUIRED) {
          qs.a_2.a.m("SearchInboxConvoInteract")
          qs.a_2.a.j("Clear inbox mode")
          inboxViewModel.clearInboxMode()
          focusManager.clearFocus(true)
        }
        // This runs after the block above, so a REQUIRED state is acted on and then reset to
        // NO_ACTION_REQUIRED. Any other non-idle state is only reset, without clearing the mode.
        if (pendingClearInboxModeState != PendingClearInboxModeState.NO_ACTION_REQUIRED) {
          qs.a_2.a.m("SearchInboxConvoInteract")
          qs.a_2.a.j("Clear tentative inbox clear action")
          sharedViewModel.pendingClearInboxModeState.value = PendingClearInboxModeState.NO_ACTION_REQUIRED
        }
      }
      1 -> {
        val navigator = first as InboxNavigator
        val selectedItemButtonCoordinates = second as MutableState<LayoutCoordinates?>
        val openConversationLogic = third as (LayoutCoordinates, InboxPreview) -> Unit
        val conversationList = fourth as MutableState<InboxPreview>
        // Navigation happens first. The conversation reopens only if the selected item's button
        // coordinates have been recorded; otherwise the call only navigates.
        navigator.navigateTo(0)
        val layoutCoordinates = selectedItemButtonCoordinates.value
        if (layoutCoordinates != null) {
          openConversationLogic(layoutCoordinates, conversationList.value)
        }
      }
      2 ->
        dismissMenus(
          first as MutableState<*>,
          second as MutableState<*>,
          third as Function1<*, *>,
          fourth as Function1<*, *>,
        )
      else -> {
        val datePickerState = first as DatePickerState
        val onDateSelected = second as (Long) -> Unit
        val context = third as Context
        val resources = fourth as Resources
        // With no date selected, the user gets a long toast instead of a callback (duration 1 is
        // Toast.LENGTH_LONG).
        if (datePickerState.selectedDateMillis != null) {
          onDateSelected(datePickerState.selectedDateMillis!!)
        } else {
          Toast.makeText(context, resources.getString(R.string.sch_date_not_selected_error), 1).show()
        }
      }
    }
  }
}
