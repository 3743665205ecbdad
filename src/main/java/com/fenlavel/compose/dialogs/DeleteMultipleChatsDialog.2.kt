package com.fenlavel.compose.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.fenlavel.compose.R
import theme.DialogBackdropColor
import theme.bgSecondaryDefault

/**
 * Stays shown while composed. Neither button closes it, so the caller hides it after either
 * callback.
 */
@Composable
fun DeleteMultipleChatsDialog(
    chatCount: Int,
    onDismiss: () -> Unit,
    onDeleteClicked: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(color = DialogBackdropColor),
    ) {
        // Back press and outside taps call onDismiss, the same path as Cancel.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onDeleteClicked) { Text(text = "Delete") } },
            dismissButton = {
                TextButton(onDismiss) {
                    Text(
                        text = stringResource(R.string.mootw_cancel),
                    )
                }
            },
            icon = null,
            title = {
                Text(
                    stringResource(R.string.atl_delete_multiple_chats_body, chatCount),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
            },
            text = { Text("Are you sure you want to delete these chats?") },
            shape = RoundedCornerShape(18.dp),
            containerColor = bgSecondaryDefault(),
            properties = DialogProperties(),
        )
    }
}
