/*
 * Shows a Material 3 basic alert dialog whose body is PermissionRationaleText. A back press or a
 * tap outside the dialog calls onCancel, the same callback that is handed to the body.
 */
package com.fenlavel.ui

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionRationaleDialog(
    icon: ImageVector? = null,
    title: String,
    description: String,
    subtitle: String? = null,
    proceedButtonLabel: String,
    onProceed: () -> Unit,
    onCancel: () -> Unit,
) {
    BasicAlertDialog(
        onDismissRequest = onCancel,
    ) {
        // The arguments are positional, so their order must match PermissionRationaleText's
        // parameters exactly.
        PermissionRationaleText(
            icon, title,
            description,
            subtitle,
            onCancel,
            onProceed,
            proceedButtonLabel,
        )
    }
}
