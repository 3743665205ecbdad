/*
 * Provides the Material 3 pieces for scheduling a message: a date dialog limited to today or
 * later, a time dialog that starts five minutes ahead, a bottom sheet of reminder options, and a
 * shared icon row. The dialogs do not combine their results themselves; they hand the raw picker
 * values to callbacks. toZonedDateTime can join the date picker's UTC-midnight millis with a
 * chosen hour and minute into a time in the system zone. The sheet reads the last-used scheduled
 * timestamp from the injected data store and updates when the stored values change.
 */
@file:JvmName("ScheduleMessageComponents")

package com.fenlavel.conversation.ui.components

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.compose.components.ReminderSheetContent
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.prefs.LastUsedScheduledTimestamp
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import com.fenlavel.theme.Dimens.ContentPadding
import org.koin.compose.koinInject
import textstyles.emphasized
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit,
    selectedDateMillis: Long? = null
) {
    // The Material date picker encodes each day as that day's midnight in UTC, so today's local
    // date is turned into the same form; for local day D, nowMillis is D 00:00 UTC.
    val now = LocalDate.now()
    val zoneId = ZoneOffset.UTC
    val nowMillis = now.atStartOfDay(zoneId).toInstant().toEpochMilli()
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDateMillis?.let {
            // The incoming instant is read in the system zone, so the preselected day follows the
            // local calendar. In UTC+2, an instant at 23:30 UTC on day D is 01:30 on D+1 locally,
            // so D+1 is preselected.
            val selectedLocalDate = Instant.ofEpochMilli(it)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
            // Clamping to today keeps a past date from being preselected, since isSelectableDate
            // below would mark it as disabled.
            Math.max(
                nowMillis,
                selectedLocalDate
                    .atStartOfDay(zoneId)
                    .toInstant()
                    .toEpochMilli()
            )
        } ?: nowMillis,
        selectableDates = object : SelectableDates {
            // Receives each day as its UTC midnight, so today's value equals nowMillis and stays
            // selectable, and every earlier day is disabled.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                return utcTimeMillis >= nowMillis
            }
        }
    )
    val context = LocalContext.current
    val resources = LocalResources.current

    // Fully qualified so it calls the Material 3 dialog and not this same-named function, which
    // would call itself without end. Confirm passes the state's selection as it is, and that value
    // is nullable.
    androidx.compose.material3.DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onDateSelected(datePickerState.selectedDateMillis) }) {
                Text(text = resources.getString(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.cancel))
            }
        }
    ) {
        DatePicker(state = datePickerState)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleMessageSheet(
    sheetState: SheetState,
    sendIfNoReply: Boolean,
    setSendIfNoReply: (Boolean) -> Unit,
    onDateAndTimeSelected: (Long, ScheduledTimestampSemantic) -> Unit,
    onDismiss: () -> Unit,
    onPickDate: (() -> Unit)?,
    title: String = stringResource(R.string.sch_message_dialog_title),
    cancelTitleOnMessage: String = stringResource(R.string.sch_message_cancel_on_new_message),
    lastUsedTimestamps: LastUsedScheduledTimestamp = run {
        // The data store comes from Koin and must be registered there whenever this default is
        // used.
        val store = koinInject<BooperDataStore>()
        val prefs = InternalPrefs.lastUsedScheduledSend
        // Start from the stored values and follow later changes
        LastUsedScheduledTimestamp.fromPrefsFlow(prefs, store).collectAsState(
            initial = LastUsedScheduledTimestamp.fromStored(
                store.get(prefs.timestamp),
                store.get(prefs.semantic)
            )
        ).value
    }
) {

    // onDismissRequest fires when the sheet is swiped or tapped away, and the caller must stop
    // showing it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = { AvatarPlaceholder() }
    ) {
        // sendIfNoReply and setSendIfNoReply are wired to the content's cancel-on-message flag and
        // its change callback. A null onPickDate is passed through unchanged.
        ReminderSheetContent(
            lastUsedTimestamp = lastUsedTimestamps,
            title = title,
            onPickDateTime = onPickDate,
            cancelOnMessageLabel = cancelTitleOnMessage,
            onCancelOnMessageChange = setSendIfNoReply,
            cancelOnMessage = sendIfNoReply,
            onSelectOption = onDateAndTimeSelected,
        )
    }
}

/**
 * The whole row is clickable and at least 48 dp tall. The icon sits in a fixed 24 dp box, so
 * titles line up across rows even with icons of different sizes.
 */
@Composable
internal fun IconTextRow(
    icon: Painter,
    title: String,
    subtitle: String? = null,
    action: @Composable () -> Unit = {},
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .heightIn(min = 48.dp)
            .padding(horizontal = ContentPadding, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Box(
            modifier = Modifier
                .padding(end = ContentPadding)
                .size(24.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }

        // A weight of 1 lets the text take all the width left over, which pushes action to the end
        // of the row. When subtitle is null, only the title is shown.
        Column(
           modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall.emphasized()
            )

            subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }

        action()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    titleRes: Int = R.string.sch_select_time,
    extraContent: @Composable ColumnScope.() -> Unit = {},
    onConfirm: (TimePickerState) -> Unit,
    onDismiss: () -> Unit
) {

    val context = LocalContext.current
    val resources = LocalResources.current

    // Default to five minutes from now
    val defaultTime = remember {
        val fiveMinutesFromNow = LocalDateTime.now().plusMinutes(5)
        fiveMinutesFromNow.hour to fiveMinutesFromNow.minute
    }
    // Whether the clock shows 12 or 24 hours follows the device setting.
    val timePickerState = rememberTimePickerState(
        initialHour = defaultTime.first,
        initialMinute = defaultTime.second,
        is24Hour = DateFormat.is24HourFormat(context),
    )


    // BasicAlertDialog brings no title or buttons of its own, so the Column below lays out the
    // title, the picker, any extra content and both buttons, and the background modifier supplies
    // the dialog surface.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHighest,
                shape = MaterialTheme.shapes.extraLarge
            )
            .wrapContentHeight(),
    ) {
        Column {
            Text(text = resources.getString(titleRes))
            TimePicker(
                state = timePickerState,
            )
            extraContent()
            Row {
                TextButton(onClick = onDismiss) {
                    Text(text = resources.getString(android.R.string.cancel))
                }
                // The state object itself is handed over, and the caller reads hour and minute
                // from it when the button is pressed.
                TextButton(onClick = { onConfirm(timePickerState) }) {
                    Text(text = resources.getString(android.R.string.ok))
                }
            }
        }
    }


}

/**
 * The date is taken in UTC to match the picker's UTC-midnight values; reading it in a zone west of
 * UTC would give the previous day. For D 00:00 UTC with hour 9 and minute 30 in a UTC-5 zone, the
 * result is D 09:30 at offset -05:00. If that local time falls in a daylight-saving gap,
 * ZonedDateTime.of moves it forward by the length of the gap.
 */
fun toZonedDateTime(utcMillis: Long, hour: Int, minute: Int): ZonedDateTime {
    // Extract the date from UTC millis
    val localDate = Instant.ofEpochMilli(utcMillis)
        .atZone(ZoneId.of("UTC"))
        .toLocalDate()

    // Throws DateTimeException if hour is outside 0 to 23 or minute is outside 0 to 59.
    val localTime = LocalTime.of(hour, minute)

    // Create a ZonedDateTime in the system's default zone
    // This assumes the user intends this local time in their system's timezone.
    return ZonedDateTime.of(localDate, localTime, ZoneId.systemDefault())
}
