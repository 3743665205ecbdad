/*
 * Shows a modal date picker that reports the chosen date's millisecond timestamp through
 * onSelectTimestamp, or closes through onDismiss. A picker state that allows all dates is always
 * remembered. When selectableDates is given, a second state is seeded from that first state's
 * selection and displayed month, and the dialog uses it instead. The confirm button is enabled
 * only while a date is selected, and its label shows a message count when dateToMessageCount has
 * an entry for exactly that millisecond value.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.fenlavel.conversation.ui.R
import kotlinx.collections.immutable.persistentMapOf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConversationDatePickerDialog(
    onSelectTimestamp: (Long) -> Unit,
    onDismiss: () -> Unit,
    initialTimestamp: Long? = System.currentTimeMillis(),
    selectableDates: SelectableDates? = null,
    dateToMessageCount: kotlinx.collections.immutable.ImmutableMap<Long, Int> = persistentMapOf(),
) {
    // This state is remembered on every composition, even when a restricted state replaces it, so
    // it can always seed the restricted state below.
    var datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialTimestamp,
        selectableDates = DatePickerDefaults.AllDates,
    )
    if (selectableDates != null) {
        // Restricted dates get their own state, starting from the current selection and month.
        datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = datePickerState.selectedDateMillis,
            initialDisplayedMonthMillis = datePickerState.displayedMonthMillis,
            selectableDates = selectableDates,
        )
    }
    val usesFallback = selectableDates == null
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = { datePickerState.selectedDateMillis?.also { onSelectTimestamp(it) } ?: onDismiss() },
                enabled = datePickerState.selectedDateMillis != null,
            ) {
                // The lookup uses the exact selected milliseconds as the key, so an entry stored
                // under another time of the same day is not found and the label falls back to the
                // plain text.
                val messageCount = datePickerState.selectedDateMillis?.let { dateToMessageCount[it] }
                // For a count of 3, the plural resource receives 3 both as the quantity and as the
                // format argument.
                Text(messageCount?.let { pluralStringResource(R.plurals.jump_to_date_n_messages, it, it) } ?: stringResource(R.string.jump_to_date))
            }
        },
        dismissButton = {
            Button(onClick = onDismiss) {
                Text(stringResource(R.string.cancel))
            }
        },
    ) {
        // Recreate the picker when switching between the fallback and the restricted state.
        key(usesFallback) {
            // With showModeToggle set to false, the user has no switch to the text-input mode.
            DatePicker(
                state = datePickerState,
                showModeToggle = false,
            )
        }
    }
}
