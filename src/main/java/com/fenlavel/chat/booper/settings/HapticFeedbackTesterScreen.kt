/*
 * Builds a settings page for trying out haptic patterns, with one tappable row per haptic feedback
 * type that plays that type when clicked. A warning card comes first when haptic feedback is
 * reported as disabled.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.settings.components.RawListItem
import com.fenlavel.chat.booper.settings.components.WarningCardListItem
import com.fenlavel.designsystem.utils.HapticFeedbackType
import com.fenlavel.designsystem.utils.LocalAdvancedHapticFeedback

@Composable
fun HapticFeedbackTesterScreen(
    onBackPressed: () -> Unit,
) {
    // Read from the composition local, this one instance serves both the enabled check and every
    // row's click handler.
    val hapticFeedback = LocalAdvancedHapticFeedback.current
    TitledSettingsPage(
        title = stringResource(R.string.preference_haptics_tester_title),
        onBackPressed = onBackPressed,
    ) {
        // Only adds the warning. The rows below stay listed and clickable either way.
        if (!hapticFeedback.isEnabled) {
            WarningCardListItem(
                text = stringResource(R.string.haptics_disabled_warning)
            )
        }
        // Lists the enum entries in declaration order, labelled with their constant names, so a
        // newly added type shows up here without changes.
        for (type in HapticFeedbackType.entries) {
            RawListItem(
                modifier = Modifier.clickable(onClick = {
                    hapticFeedback.perform(type)
                }),
                headline = { Text(type.name) },
            )
        }
    }

}
