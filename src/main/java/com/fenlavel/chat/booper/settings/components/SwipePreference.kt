/*
 * Shows a settings row with a label and the current swipe choice, and tapping it opens a dialog
 * with one row per swipe option, the current one marked. The only local state is a remembered
 * visibility flag. A choice in the dialog is reported through onSelected, and then dismiss clears
 * that flag. The stored value is not held here, so the caller must pass the new value back in for
 * the row and the marks to change.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlavel.chat.booper.settings.PreferenceOptionRow
import com.fenlavel.chat.booper.settings.PreferenceText
import com.fenlavel.datastore.BooperDataStore

import theme.AlertDialogContainerColor

@Composable
fun SwipePreference(text: String, value: BooperDataStore.SwipePreference, onSelected: (BooperDataStore.SwipePreference) -> Unit) {
    // Starts false so no dialog appears on first draw; remember keeps the flag across
    // recompositions but not after the row leaves composition.
    var dialogVisible by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .heightIn(min = 48.dp)
            .fillMaxWidth()
            .clickable(
                onClick = { dialogVisible = true }
            )
            .padding(start = 24.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the label take the spare width, which pushes the value text to the right
        // edge.
        PreferenceText(
            modifier = Modifier.weight(1.0f),
            text = text,
        )
        // The description of the passed value is used as a string resource id.
        PreferenceText(
            text = stringResource(value.description),
            color = MaterialTheme.colorScheme.primary,
        )
    }
    // The dialog is only in composition while the flag is true.
    if (dialogVisible) {
        SwipeSettingsDialog(
            title = text,
            selected = value,
            dismiss = { dialogVisible = false },
            onSelected = { onSelected(it) },
        )
    }
}

@Composable
fun SwipeSettingsDialog(
    title: String,
    selected: BooperDataStore.SwipePreference,
    dismiss: () -> Unit,
    onSelected: (BooperDataStore.SwipePreference) -> Unit,
) {
    // With default properties, a back press or an outside tap calls dismiss, which hides the
    // dialog without a selection.
    Dialog(
        onDismissRequest = { dismiss() },
        properties = DialogProperties(),
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = AlertDialogContainerColor,
                    shape = RoundedCornerShape(18),
                )
                .padding(vertical = 16.dp),
        ) {
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .padding(horizontal = 24.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            // One option row per constant, in declaration order.
            for (preference in BooperDataStore.SwipePreference.entries) {
                PreferenceOptionRow(
                    title = stringResource(preference.description),
                    selected = preference == selected,
                    onClick = {
                        onSelected(preference)
                        dismiss()
                    },
                )
            }
        }
    }
}
