/*
 * Shows the reminder editor for the view model from LocalReminderDialogViewModel, and shows
 * nothing while that model's state is null. On Android 12 and later, if exact alarms are not
 * allowed, only a rationale dialog appears, which can open the system settings. Otherwise
 * ScheduleMessageSheet offers the preset times, and choosing to pick a date hides it and shows a
 * date dialog followed by a time dialog. Every choice goes back to the view model as a
 * ReminderDialogEvent: SetReminder with a local date-time, SetDismissOnIncomingMessage, or
 * Dismiss.
 */
package com.fenlavel.inbox4.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.DatePickerDialog
import com.fenlavel.conversation.ui.components.ScheduleMessageSheet
import com.fenlavel.conversation.ui.components.TimePickerDialog
import com.fenlavel.extensions.alarmManager
import com.fenlavel.inbox4.viewmodel.ReminderDialogEvent
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import com.fenlavel.ui.PermissionRationaleDialog
import icons.ReminderIcon
import java.util.Calendar
import kotlinx.coroutines.launch
import locals.LocalReminderDialogViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReminderBottomSheet() {
    val viewModel = LocalReminderDialogViewModel.current
    val state by viewModel.state.collectAsState()
    // A null state ends composition of the sheet here, so none of the remembered values below are
    // created until the view model has state.
    val currentState = state ?: return
    val context = LocalContext.current

    // Exact alarms need an explicit user grant on Android 12+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !context.alarmManager().canScheduleExactAlarms()) {
        // Proceeding opens the exact-alarm settings screen for this package and sends Dismiss
        // right away, without waiting for the user to grant the permission.
        PermissionRationaleDialog(
            icon = ReminderIcon,
            title = stringResource(R.string.reminders_title),
            description = stringResource(R.string.reminders_permission_required),
            proceedButtonLabel = stringResource(R.string.action_open_settings),
            onProceed = {
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                intent.data = Uri.parse("package:${context.packageName}")
                context.startActivity(intent)
                viewModel.onEvent(ReminderDialogEvent.Dismiss)
            },
            onCancel = {
                viewModel.onEvent(ReminderDialogEvent.Dismiss)
            },
        )
    } else {
        // Becomes true once the user asks to pick a date; from then on the picker dialogs below
        // are composed in addition to the sheet.
        var showSheet by remember { mutableStateOf(false) }
        // The picked date in epoch milliseconds; null keeps the date dialog up, and any value
        // moves on to the time dialog.
        val datePickerState = remember { mutableStateOf<Long?>(null) }
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        ScheduleMessageSheet(
            sheetState = sheetState,
            sendIfNoReply = currentState.dismissOnIncomingMessage,
            setSendIfNoReply = { viewModel.onEvent(ReminderDialogEvent.SetDismissOnIncomingMessage(it)) },
            onDateAndTimeSelected = { timestamp, semantic ->
                viewModel.onEvent(ReminderDialogEvent.SetReminder(timestamp.toLocalDateTime(), semantic))
            },
            onDismiss = { viewModel.onEvent(ReminderDialogEvent.Dismiss) },
            onPickDate = {
                scope.launch {
                    // hide() suspends for the sheet's animation, so it runs in the remembered
                    // scope, while showSheet is set at once without waiting for it to finish.
                    sheetState.hide()
                }
                showSheet = true
            },
            title = stringResource(R.string.reminders_title),
            cancelTitleOnMessage = stringResource(R.string.reminders_if_no_reply),
            lastUsedTimestamps = currentState.lastUsed,
        )

        if (showSheet) {
            // Binding the value to time lets the else branch use it as a non-null Long inside the
            // confirm lambda.
            when (val time = datePickerState.value) {
                null -> {
                    DatePickerDialog(
                        onDateSelected = { datePickerState.value = it },
                        onDismiss = { viewModel.onEvent(ReminderDialogEvent.Dismiss) },
                    )
                }

                else -> {
                    TimePickerDialog(
                        titleRes = R.string.reminders_schedule,
                        onConfirm = { timePickerState ->
                            val calendar =
                                Calendar.getInstance().apply {
                                    // The calendar starts from the picked date in the device's
                                    // default zone. Hour and minute are then replaced and seconds
                                    // are zeroed, so a date at local midnight with 14:30 picked
                                    // gives 14:30:00 that day. This path always sends the CUSTOM
                                    // semantic.
                                    timeInMillis = time
                                    set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                                    set(Calendar.MINUTE, timePickerState.minute)
                                    set(Calendar.SECOND, 0)
                                }
                            viewModel.onEvent(
                                ReminderDialogEvent.SetReminder(calendar.timeInMillis.toLocalDateTime(), ScheduledTimestampSemantic.CUSTOM),
                            )
                        },
                        onDismiss = { viewModel.onEvent(ReminderDialogEvent.Dismiss) },
                    )
                }
            }
        }
    }
}

/** An epoch-millisecond time as the device's local date and time. */
private fun Long.toLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
