package com.fenlavel.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * An informational modal: icon, title and description, with one action button when [actionLabel]
 * is given. Back, an outside tap and the action all go through their callbacks.
 */
@Composable
fun InfoModal(
    icon: ImageVector,
    title: String,
    description: String,
    actionLabel: String? = null,
    onAction: () -> Unit = {},
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            if (actionLabel != null) {
                TextButton(onClick = onAction) { Text(actionLabel) }
            }
        },
        icon = { Icon(icon, contentDescription = null) },
        title = { Text(title) },
        text = { Text(description) },
    )
}
