package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.compose.rememberInvalidating
import com.fenlavel.conversation.ui.components.IconTextRow
import com.fenlavel.datastore.prefs.LastUsedScheduledTimestamp
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import com.fenlavel.theme.Spacing
import com.fenlavel.util.buildScheduleOptions
import java.time.Instant
import java.time.ZoneId
import styles.headerStyle

// ReminderSheetContent.kt's reminder schedule sheet content (moved here; ScheduleMessageSheet draws it).
/**
 * Lists schedule options built from lastUsedTimestamp, an optional custom date-time row, and a
 * cancel-on-message toggle.
 */
@Composable
fun ReminderSheetContent(
    lastUsedTimestamp: LastUsedScheduledTimestamp,
    title: String,
    onPickDateTime: (() -> Unit)?,
    cancelOnMessageLabel: String,
    onCancelOnMessageChange: (Boolean) -> Unit,
    cancelOnMessage: Boolean,
    onSelectOption: (Long, ScheduledTimestampSemantic) -> Unit,
) {
    val context = LocalContext.current
    // Options are recomputed every 5 seconds so relative times stay current
    val options = rememberInvalidating(5000L, context, lastUsedTimestamp) {
        // The current time is taken on each rebuild, so every option's timestamp is relative to
        // that moment.
        buildScheduleOptions(context, lastUsedTimestamp, Instant.now().toEpochMilli())
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            modifier = Modifier.padding(
                start = Spacing.paddingLarge,
                top = 18.dp,
                end = Spacing.paddingLarge,
                bottom = 14.dp
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = headerStyle(MaterialTheme.typography.titleSmall)
        )
        for (option in options) {
            // The selected option's timestamp and semantic are passed to the caller.
            IconTextRow(
                icon = painterResource(option.drawableRes),
                title = option.title,
                subtitle = option.time,
                onClick = { onSelectOption(option.value.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), option.semantic) }
            )
        }
        // A null callback hides the custom date-time row.
        if (onPickDateTime != null) {
            IconTextRow(
                icon = painterResource(R.drawable.ic_sched_pick_date_time),
                title = stringResource(R.string.reminders_pick_date_and_time),
                onClick = onPickDateTime
            )
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outline
        )
        // The Switch has no handler of its own, so the whole row is the click target. It flips
        // only after the caller passes back the new cancelOnMessage.
        IconTextRow(
            icon = painterResource(R.drawable.ic_sched_cancel_on_message),
            title = cancelOnMessageLabel,
            action = { Switch(checked = cancelOnMessage, onCheckedChange = null) },
            onClick = { onCancelOnMessageChange(!cancelOnMessage) }
        )
    }
}
