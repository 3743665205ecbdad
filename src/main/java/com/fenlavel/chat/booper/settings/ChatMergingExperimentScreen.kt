/*
 * Renders a centered form where the user picks a chat network from a fixed dropdown and types a
 * contact id, then presses a button that hands both strings to the caller and shows a toast
 * echoing them. Three remembered states drive the screen: the chosen network, the dropdown's open
 * flag and the typed id. The dropdown items and the text field only write these states, and the
 * button's click is the one place that reads them together and reports out, passing the network
 * first and the id second.
 */
package com.fenlavel.chat.booper.settings

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R
import textstyle.resolveTextStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatMergingExperimentScreen(onCreateRandomChatClicked: (String, String) -> Unit) {
    val context = LocalContext.current
    // Starts empty, so pressing the button before typing passes an empty id to the callback and
    // into the toast.
    val contactId = remember { mutableStateOf("") }
    // Open flag shared by the anchor field, the menu and each item; every path that picks an item
    // or dismisses the menu sets it back to false.
    val expanded = remember { mutableStateOf(false) }
    // Defaults to the first menu entry, so the callback always receives one of the four fixed
    // labels even if the menu is never opened.
    val selectedOption = remember { mutableStateOf("Whatsapp") }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center,
    ) {
        Column {
            Text(
                stringResource(id = R.string.chat_merging_description_1),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(id = R.string.chat_merging_description_2),
                modifier = Modifier.widthIn(max = 320.dp),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Spacer(Modifier.height(24.dp))
            // Tapping the anchor toggles the open flag through onExpandedChange, and the menu
            // shows only while that flag is true.
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = { expanded.value = it },
            ) {
                // Read-only with a no-op onValueChange, so the shown label changes only when a
                // menu item writes the selected state.
                OutlinedTextField(
                    // The `menuAnchor` modifier must be passed to the text field to handle
                    // expanding/collapsing the menu on click.
                    value = selectedOption.value,
                    onValueChange = {},
                    modifier = Modifier.menuAnchor(),
                    readOnly = true,
                    label = { Text("Network") },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                )
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    // Each item stores its own display label as the network value and closes the
                    // menu; that text is exactly what the callback and toast receive, so renaming
                    // a label changes the value sent out.
                    DropdownMenuItem(
                        text = { Text("Whatsapp") },
                        onClick = {
                            selectedOption.value = "Whatsapp"
                            expanded.value = false
                        },
                    )

                    DropdownMenuItem(
                        text = { Text("Telegram") },
                        onClick = {
                            selectedOption.value = "Telegram"
                            expanded.value = false
                        },
                    )

                    DropdownMenuItem(
                        text = { Text("Signal") },
                        onClick = {
                            selectedOption.value = "Signal"
                            expanded.value = false
                        },
                    )

                    DropdownMenuItem(
                        text = { Text("iMessage") },
                        onClick = {
                            selectedOption.value = "iMessage"
                            expanded.value = false
                        },
                    )
                }
            }
            Spacer(Modifier.height(24.dp))

            Text(
                stringResource(id = R.string.chat_merging_description_3),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Free-form single-line entry with no validation or trimming; whatever is typed,
            // spaces included, reaches the callback unchanged.
            BasicTextField(
                value = contactId.value,
                onValueChange = { contactId.value = it },
                modifier = Modifier.widthIn(min = 256.dp, max = 342.dp),
                textStyle =
                    resolveTextStyle(
                        MaterialTheme.typography.headlineMedium.copy(
                            color = MaterialTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Center,
                        )
                    ),
                maxLines = 1,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurface),
            ) { innerTextField ->
                // draw a custom background
                Box(
                    Modifier.Companion
                        .background(
                            color = Color.Companion.Transparent,
                            shape = RectangleShape,
                        )
                ) {
                    // The decoration must call innerTextField exactly once or the editable text
                    // and cursor are not drawn; the wrapping box adds only a transparent
                    // background.
                    innerTextField()
                }
            }
            Spacer(Modifier.height(24.dp))

            // The callback runs before the toast and both read the states at click time, so the
            // toast shows the same id and network just passed on; the format string takes the id
            // first and the network second, the reverse of the callback's order.
            Button(
                onClick = {
                    onCreateRandomChatClicked.invoke(selectedOption.value, contactId.value)
                    Toast.makeText(
                        context,
                        context.getString(R.string.chat_merging_toast, contactId.value, selectedOption.value),
                        Toast.LENGTH_SHORT,
                    ).show()
                },
                modifier = Modifier.Companion.widthIn(min = 256.dp, max = 325.dp).height(48.dp).fillMaxWidth(),
            ) {
                Text(text = "Create random chat")
            }
        }
    }
}
