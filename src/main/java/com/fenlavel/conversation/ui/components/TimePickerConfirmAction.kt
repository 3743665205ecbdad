/*
 * Confirms the custom time for a scheduled message. It joins the chosen date with the picked hour
 * and minute. A time later than now is reported as a CUSTOM schedule and the flow is dismissed. A
 * time at or before now shows an error toast and leaves the dialog open, so the user can pick
 * again.
 */
package com.fenlavel.conversation.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import com.fenlavel.android.R
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import java.time.ZoneId
import java.time.ZonedDateTime

@OptIn(ExperimentalMaterial3Api::class)
class TimePickerConfirmAction(
	private val selectedDateMillis: Long,
	private val onDateTimeSelected: (SendLaterSettings, ScheduledTimestampSemantic) -> Unit,
	private val onDismiss: () -> Unit,
	private val context: Context,
	private val sendIfNoReplyState: MutableState<Boolean>) : Function1<TimePickerState, Unit> {
	override fun invoke(state: TimePickerState) {
		// Combines the date in milliseconds with the picker's hour and minute into a zoned
		// date-time.
		val zonedDateTimeOf = toZonedDateTime(this.selectedDateMillis, state.hour, state.minute)
		qs.a_2.a.m("TimePickerModal")
		qs.a_2.a.a("User wants to schedule message to send at " + zonedDateTimeOf)
		// The check is strictly later than now in the system zone, so a time equal to now is
		// rejected.
		if (zonedDateTimeOf.isAfter(ZonedDateTime.now(ZoneId.systemDefault()))) {
			val jToEpochMilli = zonedDateTimeOf.toInstant().toEpochMilli()
			qs.a_2.a.m("TimePickerModal")
			qs.a_2.a.a("Selected time is in the future! Good to go!")
			// The toggle is read at confirm time, so a change made after the dialog opened is
			// reported.
			this.onDateTimeSelected.invoke(SendLaterSettings(jToEpochMilli, sendIfNoReplyState.value), ScheduledTimestampSemantic.CUSTOM)
			this.onDismiss.invoke()
		} else {
			qs.a_2.a.m("TimePickerModal")
			qs.a_2.a.a("Selected time is in the past! Not scheduling")
			// A duration of 1 equals Toast.LENGTH_LONG. onDismiss is not called here, so the time
			// picker stays on screen.
			Toast.makeText(this.context, this.context.getString(R.string.selected_time_past_error), 1).show()
		}
	}
}
