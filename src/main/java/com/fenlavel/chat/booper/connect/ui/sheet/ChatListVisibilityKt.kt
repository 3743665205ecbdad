/*
 * Renders a read-only outlined field showing the current inbox visibility choice, with a dropdown
 * menu of options anchored beneath it. The field reports its measured size into state, and that
 * size is converted back to dp to set the menu's width so the two line up. A transparent overlay
 * box sets the expanded flag, and dismissing or choosing an item clears it. Choosing an item also
 * reports the option to the caller and replaces the locally displayed choice.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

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
import textstyle.adjustTextStyle

/**
 * The options default to DMs, all, then hide, and the menu lists them in that order. selectedText
 * is the field's floating label, not its value. textColor fills the container in both focus states
 * and also colours the unfocused border, so the border only stands out once the field is focused.
 */
@Composable
fun InboxVisibilityDropdown(
    selectedOption: ChatListVisibility,
    options: List<ChatListVisibility> =
        listOf(
            ChatListVisibility.ShowDms,
            ChatListVisibility.ShowAll,
            ChatListVisibility.DoNotShow,
        ),
    selectedText: String = "",
    textColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
    onOptionSelected: (ChatListVisibility) -> Unit,
) {
    // True while the menu is open. It is set by the overlay click and cleared on dismissal or
    // after a pick.
    var expanded by remember { mutableStateOf(false) }
    // Pixel size from the field's latest layout. It starts at Size.Zero and is filled in once the
    // field is first positioned.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    // Seeded from selectedOption, and seeded again whenever selectedOption changes. Picking a menu
    // item updates it directly, so the field shows the new choice.
    var myselectedOption by remember(selectedOption) {
        mutableStateOf(selectedOption)
    }

    Box {
        OutlinedTextField(
            value = myselectedOption.getDescription(),
            onValueChange = {},
            modifier =
                Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        textFieldSize = coordinates.size.toSize()
                    },
            readOnly = true,
            textStyle = adjustTextStyle(MaterialTheme.typography.bodyLarge).copy(color = MaterialTheme.colorScheme.primary),
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            },
            label = {
                Text(selectedText)
            },
            shape = RoundedCornerShape(16),
            colors =
                OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = textColor,
                    unfocusedContainerColor = textColor,
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = textColor,
                ),
        )
        // Overlay over the read-only text field that opens the menu on click.
        Box(
            modifier =
                Modifier
                    .matchParentSize()
                    .clickable { expanded = true },
        )
        // The stored pixel width is converted to dp with the current density; for example, 720 px
        // at density 2.0 gives a 360 dp menu.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.width(with(LocalDensity.current) { textFieldSize.width.toDp() }),
        ) {
            // Items use the same getDescription labels as the field. The caller is notified before
            // the local state changes. Because the local state is keyed on selectedOption, the
            // field keeps showing the pick even if the caller keeps passing the same
            // selectedOption, and it is only reseeded when a different value arrives.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.getDescription()) },
                    onClick = {
                        onOptionSelected(option)
                        myselectedOption = option
                        expanded = false
                    },
                )
            }
        }
    }
}
