/*
 * Shows a dialog for picking how long messages live, from a fixed list of durations, and saves the
 * pick through the caller's setSetting callback. The chosen value and an in-progress flag live in
 * remembered state that both the rows and the confirm action share. Saving sets the flag, and the
 * rows then disable their clicks and show a spinner on the chosen one. When setSetting reports
 * back, the flag clears. Success closes the dialog; failure restores the opening value and shows a
 * toast.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.datetime.DurationFormatter
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope

/**
 * Listed shortest first. Each entry is matched as whole milliseconds, so 5.minutes is 300000 and
 * 1.days is 86400000.
 */
val expiryDurations = listOf(
    10.seconds,
    5.minutes,
    30.minutes,
    1.hours,
    4.hours,
    1.days,
    2.days,
    3.days,
    7.days,
    30.days,
    365.days,
)

@Composable
fun MessageExpirySettingDialog(
    currentSetting: Long?,
    options: kotlinx.collections.immutable.ImmutableList<Long>?,
    setSetting: (Long?, (Result<Unit>) -> Unit) -> Unit,
    type: MessageExpiryType?,
    isMatrix: Boolean,
    onDismissRequest: () -> Unit,
) {
    // remember has no key, so this is seeded once. A later currentSetting does not reset the pick
    // while the dialog stays composed.
    val selection = remember { mutableStateOf(currentSetting) }
    var currentSelection by selection
    // The same flag the save coroutine sets and clears, so every row sees the save state.
    val inProgressState = remember { mutableStateOf(false) }
    val inProgress by inProgressState
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    val submit = ExpirySettingAction(context, inProgressState, selection, onDismissRequest, setSetting, currentSetting, scope) as () -> Unit

    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                // Submit
                onClick = submit,
            ) {
                Text(stringResource(R.string.save))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) {
                Text(stringResource(R.string.cancel))
            }
        },
        title = {
            Text(stringResource(R.string.message_expiry_title))
        },
        text = {
            LazyColumn {
                items(expiryDurations) { option ->
                    val context = LocalContext.current
                    // Compared against the stored Long, so a setting of 3600000 marks the 1.hours
                    // row.
                    val full = option.inWholeMilliseconds
                    // Keyed on context and option, so the label is built again only when either
                    // one changes, not on every recomposition.
                    val text = remember(context, option) {
                        DurationFormatter.describeDuration(context, option).joinToString(" ")
                    }
                    // A null selection leaves every row unselected. A stored value not in the list
                    // also matches no row.
                    val selected = currentSelection?.let { it == full } == true
                    // onSelect is remembered per millisecond value, so each row keeps a stable
                    // lambda across recompositions.
                    ExpiryOptionRow(
                        text = text,
                        selected = selected,
                        inProgress = inProgress,
                        onSelect = remember(full) { { currentSelection = full } },
                    )
                }
            }
        },
    )
}

/** The save's coroutine, which the confirm button's ExpirySettingAction launches while no earlier save waits. */
internal fun saveExpirySetting(
    setSetting: (Long?, (Result<Unit>) -> Unit) -> Unit,
    inProgress: MutableState<Boolean>,
    selection: MutableState<Long?>,
    currentSetting: Long?,
    context: Context,
    onDismissRequest: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    inProgress.value = true
    setSetting(selection.value) { result ->
        inProgress.value = false
        // The flag is already cleared at this point, so on failure the rows are clickable again
        // while the dialog stays open with its original value.
        if (result.isFailure) {
            selection.value = currentSetting
            Toast.makeText(context, R.string.toast_failed_to_set_message_expiry, Toast.LENGTH_LONG).show()
        } else {
            onDismissRequest()
        }
    }
}

/**
 * One selectable line with a radio button or spinner and a label. The whole row takes the click.
 */
@Composable
fun ExpiryOptionRow(
    text: String,
    selected: Boolean,
    inProgress: Boolean,
    onSelect: () -> Unit,
) {
    // The row itself is the click target and ignores clicks while a save runs.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = !inProgress,
                onClick = onSelect,
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the selected row swaps its radio button for a spinner during a save.
        if (inProgress && selected) {
            CircularProgressIndicator(Modifier.size(24.dp))
        } else {
            // onClick is null so the radio button takes no clicks of its own and the row's
            // clickable handles them.
            RadioButton(
                selected = selected,
                onClick = null,
            )
        }
        Spacer(Modifier.width(16.dp))
        Text(text)
    }
}
