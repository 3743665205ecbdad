/*
 * Wraps a Material 3 Switch with custom colors. When checked, it shows a primary thumb on a
 * transparent track with an onSurfaceVariant border. When unchecked, it shows a transparent thumb
 * on an onSurfaceVariant track. The checked state and the callback both come from the caller, so
 * the switch moves only when the caller passes a new enabled value. @file:JvmName makes Java see
 * this function on a class named VoteToggleButton.
 */
@file:JvmName("VoteToggleButton")

package com.fenlavel.chat.booper.settings.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun renderVoteToggleButton(
    enabled: Boolean,
    onClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enableSelectable: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Only these six colors are overridden; all others, including the disabled colors used when
    // enableSelectable is false, keep their SwitchDefaults values.
    val switchColors =
        SwitchDefaults.colors(
            checkedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
            uncheckedTrackColor = MaterialTheme.colorScheme.onSurfaceVariant,
            checkedThumbColor = MaterialTheme.colorScheme.primary,
            checkedTrackColor = Color.Transparent,
            checkedBorderColor = MaterialTheme.colorScheme.onSurfaceVariant,
            uncheckedThumbColor = Color.Transparent,
        )

    // enabled is the checked state, while enableSelectable decides whether the switch accepts
    // input.
    Switch(
        checked = enabled,
        onCheckedChange = onClick,
        modifier = modifier,
        enabled = enableSelectable,
        colors = switchColors,
        interactionSource = interactionSource,
    )
}
