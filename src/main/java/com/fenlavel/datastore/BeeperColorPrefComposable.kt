/*
 * Shows color preferences as list rows that open a color-picker dialog and save the chosen color
 * through BooperDataStore. ColorPreferenceItem draws the row with a swatch.
 * BeeperColorPreferenceDialog keeps the picked color in local state, kept in step with a shared
 * HSV picker controller. The two Rendered extensions connect these to a pref: they read the stored
 * value, show the dialog when the row is clicked, and write the value on confirm, as a full ARGB
 * int or as six hex RGB digits. The write happens only if the caller's onColorSelected invokes the
 * accept callback it receives.
 */
package com.fenlavel.datastore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.settings.components.ComponentDefaults
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.github.skydoves.colorpicker.compose.AlphaSlider
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun BeeperColorPreferenceDialog(
    currentColor: Color,
    previewColor: Color?,
    showAlpha: Boolean,
    onColorSelected: (Color) -> Unit,
    onDismiss: () -> Unit,
) {
    // The starting selection prefers previewColor; it is remembered once, so later changes arrive
    // only through the LaunchedEffect below or picker events.
    val selectedColor = remember { mutableStateOf(previewColor ?: currentColor) }
    // The picker and the alpha slider share this one controller, so both edit the same color.
    val controller = rememberColorPickerController()

    // Sync the controller and the selection whenever the current or preview color changes.
    LaunchedEffect(currentColor, previewColor) {
        // The controller is set to currentColor, but the selection is set to previewColor when one
        // exists; callers in this file pass equal values whenever previewColor is non-null.
        controller.selectByColor(currentColor, fromUser = false)
        selectedColor.value = previewColor ?: currentColor
    }

    // OK hands the selection to onColorSelected without closing the dialog; the caller decides
    // when to close it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onColorSelected(selectedColor.value) }
            ) {
                Text("OK")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text("Cancel")
            }
        },
        title = { Text("Select color") },
        text = {
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HsvColorPicker(
                    modifier = Modifier.fillMaxWidth().height(240.dp),
                    controller = controller,
                    initialColor = currentColor,
                    onColorChanged = { event ->
                        selectedColor.value = event.color
                    }
                )
                // The alpha slider appears only when showAlpha is set; the string variant turns it
                // off because its saved hex drops alpha.
                if (showAlpha) {
                    AlphaSlider(
                        modifier = Modifier.fillMaxWidth().height(32.dp),
                        controller = controller
                    )
                }
            }
        }
    )
}

@Composable
fun ColorPreferenceItem(
    title: String,
    enabled: Boolean,
    summary: String?,
    previewColorObj: Color?,
    editable: Boolean,
    containerColor: Color = ComponentDefaults.background,
    onReset: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // The title dims to 0.38 alpha from the enabled flag, while clicks and the item's enabled
    // state follow the separate editable flag.
    ListItemContent(
        headlineContent = {
            Text(
                text = title,
                modifier = Modifier.alpha(if (enabled) 1f else 0.38f)
            )
        },
        modifier = Modifier.clickable(enabled = editable, onClick = onClick),
        enabled = editable,
        color = containerColor,
        supporting = summary?.let { text -> @Composable { Text(text) } },
        trailing = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (onReset != null) {
                    TextButton(onClick = onReset) {
                        Text("Reset")
                    }
                }
                // A null color paints the surfaceVariant placeholder, because enabled is false and
                // Color.Unspecified is never drawn.
                ColorSwatch(
                    color = previewColorObj ?: Color.Unspecified,
                    enabled = previewColorObj != null
                )
            }
        }
    )
}

@Composable
fun ColorSwatch(
    color: Color,
    enabled: Boolean
) {
    // The swatch is 48x32 dp; the Int argument to RoundedCornerShape is a percent, so corners
    // round by 4 percent.
    Box(
        modifier = Modifier.size(48.dp, 32.dp)
            .clip(RoundedCornerShape(4))
            .background(
                color = if (enabled) color else MaterialTheme.colorScheme.surfaceVariant
            )
    )
}

@Composable
fun BeeperColorPref.Rendered(
    previewEnabled: Boolean? = null,
    previewColor: Color? = null,
    backgroundColor: Color,
    onReset: (() -> Unit)? = null,
    onColorSelected: (Color, () -> Unit) -> Unit = { _, accept -> accept() },
) {
    // This starts as true until the flow emits, and it only sets the title's alpha.
    val enabled = koinInject<BooperDataStore>().isEnabledFlow(this, LocalPrefScope.current).collectAsState(true).value
    val dataStore: BooperDataStore = koinInject()
    val scope = LocalPrefScope.current
    // The stored color wins; previewColor is shown only when readColorValue yields null.
    val displayColorObj = readColorValue(scope) ?: previewColor
    // A non-null previewEnabled overrides the stored enabled state for editability.
    val isEditable = previewEnabled ?: dataStore.isEnabledFlow(this, scope).collectAsState(true).value
    val dialog = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Reset is offered only when a caller handler exists and a color is actually shown.
    ColorPreferenceItem(
        title = this.getTitle(),
        enabled = enabled,
        summary = this.getSummary(),
        previewColorObj = displayColorObj,
        editable = isEditable,
        containerColor = backgroundColor,
        onReset = if (onReset != null && displayColorObj != null) onReset else null,
        onClick = { dialog.value = true }
    )

    if (dialog.value) {
        // With no color shown, the picker starts at the theme primary while previewColor stays
        // null.
        BeeperColorPreferenceDialog(
            currentColor = displayColorObj ?: MaterialTheme.colorScheme.primary,
            previewColor = displayColorObj,
            showAlpha = allowTransparency,
            onColorSelected = { selectedColor ->
                onColorSelected(selectedColor) {
                    // The write runs in the composition's coroutine scope and saves the full ARGB
                    // int, including alpha.
                    coroutineScope.launch {
                        dataStore.set(this@Rendered, selectedColor.toArgb(), scope)
                    }
                    // The dialog closes at once and does not wait for the store write to finish.
                    dialog.value = false
                }
            },
            onDismiss = { dialog.value = false }
        )
    }
}

@Composable
fun BeeperStringPref.RenderedAsColorPref(
    defaultColor: Color = MaterialTheme.colorScheme.primary,
    onColorSelected: (Color, () -> Unit) -> Unit,
) {
    val enabled = koinInject<BooperDataStore>().isEnabledFlow(this, LocalPrefScope.current).collectAsState(true).value
    val dataStore: BooperDataStore = koinInject()
    val scope = LocalPrefScope.current
    // The stored string is expected to be hex digits without a leading '#'.
    val color = readValue(scope)
    // Parsing runs only when the string changes; e.g. "ff0000" becomes "#FF0000", which is opaque
    // red. A string that fails to parse becomes null, so the row shows the placeholder swatch.
    val colorObj = remember(color) {
        try {
            Color(
                android.graphics.Color.parseColor("#${color.uppercase()}")
            )
        } catch (error: IllegalArgumentException) {
            null
        }
    }
    // Unlike the ARGB variant, editability has no override and always follows the store.
    val isEditable = dataStore.isEnabledFlow(this, scope).collectAsState(true).value
    val dialog = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    ColorPreferenceItem(
        title = this.getTitle(),
        enabled = enabled,
        summary = this.getSummary(),
        previewColorObj = colorObj,
        editable = isEditable,
        onClick = { dialog.value = true }
    )

    if (dialog.value) {
        BeeperColorPreferenceDialog(
            currentColor = colorObj ?: defaultColor,
            previewColor = colorObj,
            showAlpha = false,
            onColorSelected = { selectedColor ->
                val selectedHex = "%06X".format(selectedColor.toArgb() and 0xFFFFFF)
                onColorSelected(selectedColor) {
                    // The write is launched and not awaited, and it is cancelled if this
                    // composable leaves composition.
                    coroutineScope.launch {
                        dataStore.set(this@RenderedAsColorPref, selectedHex, scope)
                    }
                    dialog.value = false
                }
            },
            onDismiss = { dialog.value = false }
        )
    }
}
