/*
 * Runs the schedule-message flow. The bottom sheet offers preset times, a send-if-no-reply toggle
 * and a custom option. The custom option hides the sheet and then chains a date dialog into a time
 * dialog. The toggle state is shared by the sheet, the preset callback and the time confirm
 * action, so whichever path finishes reports the current toggle value. Every finished path reports
 * through onDateTimeSelected with a timestamp semantic.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import com.fenlavel.datastore.readValue
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendLaterDialog(
	onDismiss: () -> Unit,
	sendLaterTimestamp: Long?,
	sendIfNoReply: Boolean?,
	onDateTimeSelected: (SendLaterSettings, ScheduledTimestampSemantic) -> Unit) {

	val showPicker = remember { mutableStateOf(false) }
	val selectedDateMillis = remember { mutableStateOf<Long?>(null) }
	val defaultSendIfNoReply = sendIfNoReply ?: InternalPrefs.scheduleSendIfNoReply.readValue()
	// The toggle state is keyed on the sendIfNoReply argument, so a new argument resets the
	// toggle. A null argument falls back to the stored preference.
	val sendIfNoReplyState = remember(sendIfNoReply) { mutableStateOf(defaultSendIfNoReply) }
	val scope = rememberCoroutineScope()
	val context = LocalContext.current
	val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
	// This value is read during composition, so storing a picked date recomposes the dialog and
	// swaps the date dialog for the time dialog.
	val selectedDate = selectedDateMillis.value

	ScheduleMessageSheet(
		sheetState,
		sendIfNoReplyState.value,
		{ enabled: Boolean ->
			sendIfNoReplyState.value = enabled
			// Changing the toggle re-reports an already scheduled time at once, marked CUSTOM.
			// With no existing timestamp it only updates the local state.
			if (sendLaterTimestamp != null) {
				onDateTimeSelected(SendLaterSettings(sendLaterTimestamp, enabled), ScheduledTimestampSemantic.CUSTOM)
			}
		},
		{ timestamp: Long, semantic: ScheduledTimestampSemantic ->
			onDateTimeSelected(SendLaterSettings(timestamp, sendIfNoReplyState.value), semantic)
			// A preset choice reports first and then closes the whole dialog.
			onDismiss()
		},
		onDismiss,
		{
			// The picker flag is set only after hide() returns, so the sheet finishes hiding
			// before the date dialog appears.
			scope.launch {
				sheetState.hide()
				showPicker.value = true
			}
		},
	)

	// The date is picked first, then the time for that date.
	if (showPicker.value) {
		if (selectedDate == null) {
			// Dismissing the date dialog closes the whole flow, not just that step.
			DatePickerDialog({ selectedDateMillis.value = it }, onDismiss, sendLaterTimestamp)
		} else {
			// The confirm action is rebuilt only when its date, callbacks, state or context
			// change.
			val onConfirm = remember(selectedDate, onDateTimeSelected, sendIfNoReplyState, onDismiss, context) {
				TimePickerConfirmAction(selectedDate, onDateTimeSelected, onDismiss, context, sendIfNoReplyState)
			}
			TimePickerDialog(onConfirm = onConfirm, onDismiss = onDismiss)
		}
	}
}
