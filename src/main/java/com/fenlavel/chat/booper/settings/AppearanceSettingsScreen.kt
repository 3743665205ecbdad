/*
 * Draws the appearance settings page: a preview with one received and one sent message bubble, and
 * a button that opens an HSV colour-picker dialog. A remembered boolean decides whether the dialog
 * shows. The picker starts at the theme's primary colour and tracks the user's choice locally
 * until OK is pressed. OK hands the colour to ColorHexSubmitter, which updates the view model and
 * clears that same boolean; Cancel or an outside tap only clears it.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.message.MessageBubble
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import logging.Logger

@Composable
fun AppearanceSettingsScreen(
    settingsViewModel: SettingsViewModel,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    settingsViewModel.uiState.collectAsState()

    TitledSettingsPage(stringResource(R.string.pref_category_appearance), { onBackPressed() }) {
        // Kept across recompositions of this page content; the button sets it, and both the
        // dismiss callback and the submitter reset it to hide the dialog.
        val showColorPicker = remember { mutableStateOf(false) }
        Column {
            AppearancePreview(Modifier.padding(16.dp))
            TextButton(onClick = { showColorPicker.value = true }) {
                Text("Custom color")
            }
        }
        if (showColorPicker.value) {
            // Starting from the current primary colour means an untouched picker confirms the
            // colour already in use.
            ColorPickerDialog(
                currentColor = MaterialTheme.colorScheme.primary,
                onColorSelected = ColorHexSubmitter(settingsViewModel, context, showColorPicker),
                onDismiss = { showColorPicker.value = false },
            )
        }
    }
}

@Composable
@JvmName("ColorPickerDialog")
internal fun ColorPickerDialog(
    currentColor: Color,
    onColorSelected: (Color) -> Unit,
    onDismiss: () -> Unit,
) {
    // Holds the latest picker colour until OK is pressed, so dragging the picker changes nothing
    // outside the dialog.
    var selectedColor by remember { mutableStateOf(currentColor) }
    val controller = rememberColorPickerController()

    // Moves the picker to the colour passed in whenever it changes
    LaunchedEffect(currentColor) {
        Logger.log("Setting initial color to $currentColor")
        controller.selectByColor(currentColor, fromUser = false)
        // Resetting here drops any earlier pick when a different starting colour arrives, keeping
        // OK in step with the picker position.
        selectedColor = currentColor
    }

    // The dialog never closes itself on OK; it disappears only when onColorSelected or onDismiss
    // clears the caller's flag.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onColorSelected(selectedColor) }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = { Text("Pick a color") },
        text = {
            HsvColorPicker(
                modifier = Modifier.fillMaxWidth().height(300.dp),
                controller = controller,
                initialColor = currentColor,
                onColorChanged = { selectedColor = it.color },
            )
        },
    )
}

@Composable
internal fun AppearancePreview(modifier: Modifier) {
    // Static sample text only, so the preview reflects the current theme colours without any
    // conversation data.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The 64dp end inset keeps the incoming bubble off the right edge.
            MessageBubble(
                modifier = Modifier.padding(end = 64.dp),
                outgoing = false,
            ) {
                Text("Hey! How are you?")
            }
        }
        // Arrangement.End pushes the outgoing bubble to the right, mirroring the incoming one with
        // a 64dp start inset.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            MessageBubble(
                modifier = Modifier.padding(start = 64.dp),
                outgoing = true,
            ) {
                Text("Great, thanks!")
            }
        }
    }
}
