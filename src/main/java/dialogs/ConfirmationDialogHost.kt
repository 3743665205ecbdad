package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A confirmation the screen asks for: its title, its text and the two buttons' labels. */
data class ConfirmationDialogState(
    val title: String?,
    val message: String,
    val confirmLabel: String,
    val dismissLabel: String,
)

/**
 * Shows the pending confirmation, if any: confirming calls [onConfirm] with it, the dismiss button
 * or a dismissal calls [onDismiss].
 */
@Composable
fun ConfirmationDialogHost(
    modifier: Modifier,
    state: ConfirmationDialogState?,
    onConfirm: (ConfirmationDialogState) -> Unit,
    onDismiss: () -> Unit,
) {
    if (state == null) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(state) }) { Text(state.confirmLabel) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(state.dismissLabel) } },
        modifier = modifier,
        title = state.title?.let { title -> { Text(title) } },
        text = { Text(state.message) },
    )
}
