package com.fenlavel.chat.booper.settings

import E6.stringResource
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.settings.components.SimpleListItem
import com.fenlavel.chat.booper.settings.components.WarningCardListItem
import com.fenlavel.designsystem.utils.HapticFeedbackType
import com.fenlavel.designsystem.utils.LocalAdvancedHapticFeedback

@Composable
fun HapticFeedbackTesterScreen(
    onBackPressed: () -> Unit,
) {
    val hapticFeedback = LocalAdvancedHapticFeedback.current
    ColumnSettingsScreen(
        title = stringResource(R.string.preference_haptics_tester_title),
        onBackPressed = onBackPressed,
    ) {
        // The rows below are still listed and clickable when this is false; the card is only a
        // warning above them.
        if (!hapticFeedback.isEnabled) {
            WarningCardListItem(
                text = stringResource(R.string.haptics_disabled_warning)
            )
        }
        // One row per HapticFeedbackType entry, labelled with its enum name, so added entries
        // appear here without changes.
        for (type in HapticFeedbackType.entries) {
            SimpleListItem(
                modifier = Modifier.clickable(onClick = {
                    hapticFeedback.perform(type)
                }),
                text = type.name,
            )
        }
    }

}
