/*
 * Wraps the Material 3 Switch so settings toggles take their colors from
 * BeeperSwitchDefaults.preferenceSwitchColors, passing the other arguments through unchanged.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The default interaction source is remembered, so the same instance is kept across recompositions
 * unless the caller supplies one.
 */
@Composable
fun BeeperSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Callers cannot change the colors, because no colors parameter is exposed.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = BeeperSwitchDefaults.preferenceSwitchColors(),
        thumbContent = thumbContent,
        interactionSource = interactionSource,
    )
}
