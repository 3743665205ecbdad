/*
 * Shows the smart copy tip in a modal dialog whose visibility the caller owns through the passed
 * MutableState; every way of closing it sets that state to false. The dialog never reads the
 * value, so the caller should compose it only while the value is true.
 */
package com.fenlavel.conversation.ui.components.smartcopy

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenlavel.conversation.R

@Composable
fun SmartCopyTipDialog(
    showSmartCopyTip: MutableState<Boolean>,
) {
    // With an empty confirm slot, the dismiss button is the only button shown.
    AlertDialog(
        onDismissRequest = { showSmartCopyTip.value = false },
        confirmButton = {},
        dismissButton = {
            TextButton(
                onClick = { showSmartCopyTip.value = false },
                content = { Text(text = stringResource(id = R.string.smartcopy_tip_button_copy)) }
            )
        },
        title = { Text(text = stringResource(id = R.string.smartcopy_tip_title)) },
        text = { SelectionContainer { Text(text = stringResource(id = R.string.smartcopy_tip_text)) } },
        containerColor = MaterialTheme.colorScheme.surface,
    )
}
