package com.fenlavel.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import com.fenlavel.ui.HeightReportingContent
import com.fenlavel.util.ScheduleOption
import java.time.LocalDateTime
import kotlinx.collections.immutable.ImmutableList

// Kept out of the build (excluded.txt, README): ChatComposables' ReminderOptionsSheet, moved here
// unchanged. Only the lowered ReminderContextMenuContent2 (out) calls it; it draws
// HeightReportingContent, which no file holds, and calls ReminderContextMenuContent as a
// composable, which the tree holds as the lowered sheet content class with other parameters.

@Composable
fun ReminderOptionsSheet(
    regardless: Boolean,
    options: ImmutableList<ScheduleOption>,
    requestState: ReminderContextMenuViewModel.RequestState,
    onSelected: (LocalDateTime, ScheduledTimestampSemantic) -> Unit,
    setDismissOnIncomingMessage: (Boolean) -> Unit,
    onHeightCalculated: (Int) -> Unit,
    onBack: () -> Unit,
) {

    // Reports the measured sheet height to the caller; Dp.Unspecified is passed as the maximum
    // height.
    HeightReportingContent(
        fillWidth = true,
        onHeightCalculated = onHeightCalculated,
        maxHeight = Dp.Unspecified,
    ) {
        // Choosing a time reports the date-time with its semantic; the no-reply choice is sent to
        // setDismissOnIncomingMessage.
        ReminderContextMenuContent(
            options,
            requestState,
            regardless,
            onTimeSelected = onSelected,
            onNoReplySelected = setDismissOnIncomingMessage,
            onDismiss = onBack,
        )
    }
}

