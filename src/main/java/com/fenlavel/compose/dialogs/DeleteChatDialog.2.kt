package com.fenlavel.compose.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.DialogBackdropColor
import theme.bgSecondaryDefault

/**
 * Stays visible while composed. Delete does not close it, so the caller must stop showing it after
 * onDeleteClicked.
 */
@Composable
fun DeleteChatDialog(
    onDismiss: () -> Unit,
    onDeleteClicked: () -> Unit,
) {
    // Full-screen backdrop drawn under the dialog's separate window.
    Box(
        modifier = Modifier.fillMaxSize().background(color = DialogBackdropColor),
    ) {
        // Back press and outside taps call onDismiss, the same path as Cancel.
        AlertDialog(
            modifier = Modifier.widthIn(min = 312.dp),
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onDeleteClicked) { Text(text = "Delete") } },
            dismissButton = { TextButton(onDismiss) { Text("Cancel") } },
            icon = null,
            title = { Text(text = "Delete Chat?") },
            text = { Text("Are you sure you want to delete this chat?") },
            shape = RoundedCornerShape(18.dp),
            containerColor = bgSecondaryDefault(),
        )
    }
}
