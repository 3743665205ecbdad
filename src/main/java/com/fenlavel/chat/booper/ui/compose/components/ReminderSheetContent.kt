/*
 * Two bottom-sheet bodies. WebPageSheetContent shows a header with the page title and a close
 * button, a progress bar, and a WebView built by WebViewFactory. The caller owns the title,
 * loading and progress states; the factory receives them, and this composable reads them, so
 * changes recompose the header and indicators. ReminderSheetContent lists schedule options built
 * from the last used timestamp, then an optional custom date-time row, a divider and a
 * cancel-on-message switch. It stores no selection itself and reports every choice through
 * callbacks.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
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

@Composable
fun WebPageSheetContent(
    onClose: () -> Unit,
    pageTitle: MutableState<String>,
    loading: MutableState<Boolean>,
    progress: MutableIntState,
    darkTheme: Boolean,
    url: String,
    script: String?,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While the title is still empty, the header shows the loading string in its place.
            val title = pageTitle.value
            Text(
                text = if (title.isEmpty()) stringResource(R.string.state_loading) else title,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.width(8.dp))
            IconButton(onClick = onClose, modifier = Modifier.size(40.dp)) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        // Progress is read as a percentage: with loading true and 40 stored, the bar is
        // determinate at 0.4. With loading true and 0 stored, it is indeterminate. When loading
        // ends, a 4dp spacer takes the bar's place. The progress lambda reads the state each time
        // the bar draws.
        if (loading.value && progress.intValue > 0) {
            LinearProgressIndicator(
                progress = { progress.intValue / 100f },
                modifier = Modifier.fillMaxWidth()
            )
        } else if (loading.value) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        } else {
            Spacer(modifier = Modifier.height(4.dp))
        }
        // weight(1f) gives this box the Column's remaining height after the header and the bar.
        Box(modifier = Modifier.fillMaxSize().weight(1f)) {
            // The factory runs once per view, so darkTheme, url and script are read only at
            // creation. Later changes to them do not reach this WebView.
            AndroidView(
                factory = WebViewFactory(darkTheme, url, pageTitle, progress, loading, script),
                modifier = Modifier.fillMaxSize()
            )
            // Centered spinner while nothing has loaded yet
            if (loading.value && progress.intValue == 0) {
                // This uses the same condition as the indeterminate bar, so both appear together
                // until the first progress above zero arrives.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * A null onPickDateTime hides the custom date-time row. cancelOnMessage is controlled by the
 * caller: the switch shows it but handles no input, and a tap on the row sends the negated value.
 * The switch moves only if the caller passes back the new value.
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
    // The context is also a key of the remembered options, so a new context rebuilds them at once.
    val context = LocalContext.current
    // Options are recomputed every 5 seconds so relative times stay current
    val options = rememberInvalidating(5000L, context, lastUsedTimestamp) {
        // The current time is taken on each rebuild, so options relative to now, such as times a
        // set span ahead, shift every 5 seconds.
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
        // Each option's value is turned into epoch milliseconds in the device's default time zone
        // at the moment of the click, not when the list was built.
        for (option in options) {
            // The selected option's timestamp and semantic are passed to the caller.
            IconTextRow(
                icon = painterResource(option.drawableRes),
                title = option.title,
                subtitle = option.time,
                onClick = { onSelectOption(option.value.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), option.semantic) }
            )
        }
        if (onPickDateTime != null) {
            IconTextRow(
                icon = painterResource(R.drawable.ic_sched_pick_date_time),
                title = stringResource(R.string.reminders_pick_date_and_time),
                onClick = onPickDateTime
            )
        }
        // The divider separates the scheduling choices from the cancel-on-message setting.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outline
        )
        // The whole row is the click target for the setting; the switch only shows it.
        IconTextRow(
            icon = painterResource(R.drawable.ic_sched_cancel_on_message),
            title = cancelOnMessageLabel,
            action = { Switch(checked = cancelOnMessage, onCheckedChange = null) },
            onClick = { onCancelOnMessageChange(!cancelOnMessage) }
        )
    }
}
