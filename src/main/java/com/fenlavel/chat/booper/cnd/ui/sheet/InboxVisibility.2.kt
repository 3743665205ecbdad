/*
 * Shows the current InboxVisibility as a read-only outlined field whose tap opens a menu of
 * options as wide as the field. The field records its measured pixel size into textFieldSize after
 * layout, and the menu reads that size to set its own width. A tap on the overlay sets expanded,
 * and the menu reads it. Picking an item passes the option to onOptionSelected, shows it in the
 * field and closes the menu.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.G_2
import theme.toTextStyle

/**
 * Items appear in the order of options, one per entry, so a repeated entry is listed twice.
 */
@Composable
fun InboxVisibilityDropdown(
    selectedOption: InboxVisibility,
    options: List<InboxVisibility> = listOf(
        InboxVisibility.ShowDms,
        InboxVisibility.ShowAll,
        InboxVisibility.DoNotShow,
    ),
    label: String = "",
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    onOptionSelected: (InboxVisibility) -> Unit
) {
    // Only the overlay tap sets this to true; dismissing the menu or picking an item resets it to
    // false.
    var expanded by remember { mutableStateOf(false) }
    // Holds Size.Zero until the field's first layout, so a menu opened before then would get a
    // width of 0 dp.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    // Seeded from selectedOption, and seeded again whenever selectedOption changes. In between it
    // changes only when a menu item is picked.
    var displayedOption by remember(selectedOption) { mutableStateOf(selectedOption) }
    Box(modifier = Modifier) {
        // onValueChange does nothing and the field is read-only, so its text changes only through
        // displayedOption.
        OutlinedTextField(
            value = displayedOption.description,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    textFieldSize = coordinates.size.toSize()
                },
            readOnly = true,
            textStyle = toTextStyle(G_2.s().j).copy(color = G_2.p().a),
            label = {
                Text(
                    text = label
                )
            },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = ""
                )
            },
            shape = RoundedCornerShape(16),
            colors = OutlinedTextFieldDefaults.colors().copy(
                focusedContainerColor = backgroundColor,
                unfocusedContainerColor = backgroundColor,
                focusedIndicatorColor = G_2.p().a,
                unfocusedIndicatorColor = backgroundColor,
            )
        )
        // Transparent overlay that opens the menu, since the text field itself is read-only
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable {
                    expanded = true
                }
        )
        // The stored pixel width becomes dp at the current density, e.g. a 640 px field at density
        // 2 gives a 320 dp menu.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier
                .width(
                    with(LocalDensity.current) { textFieldSize.width.toDp() }
                )
        ) {
            // The callback runs before displayedOption is set; if the caller then passes a new
            // selectedOption, the remember key reseeds displayedOption from it.
            options.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(text = option.description)
                    },
                    onClick = {
                        onOptionSelected(option)
                        displayedOption = option
                        expanded = false
                    }
                )
            }
        }
    }
}
