/*
 * Shows the delete-chat confirmation while the view model's pendingDelete flow holds a value, and
 * drops it when the flow goes back to null. Each button and the outside dismissal post a
 * DeleteDialogAction to the view model instead of closing anything themselves, so the dialog
 * closes only when the view model clears pendingDelete. Which confirm buttons appear depends on
 * the pending state's canDeleteForEveryone flag.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import androidx.compose.foundation.layout.Row
import com.fenlavel.inbox4.viewmodel.DeleteDialogAction
import locals.LocalDeleteChatDialogViewModel

/**
 * Confirmation dialog shown before deleting a chat.
 * Shows nothing while no delete is pending.
 */
@Composable
fun DeleteChatDialog() {
    val viewModel = LocalDeleteChatDialogViewModel.current
    // collectAsState recomposes this function whenever pendingDelete changes, so the same call
    // both shows and removes the dialog.
    val pendingDelete by viewModel.pendingDelete.collectAsState()
    val state = pendingDelete ?: return

    // No button here hides the dialog locally; if the view model handles an action without
    // clearing pendingDelete, the dialog stays on screen.
    AlertDialog(
        modifier = Modifier.widthIn(min = 312.dp),
        onDismissRequest = { viewModel.post(DeleteDialogAction.Dismiss) },
        confirmButton = {
            deleteChatDialogButtons(
                canDeleteForEveryone = state.canDeleteForEveryone,
                onDeleteForMe = { viewModel.post(DeleteDialogAction.DeleteForMe) },
                onDeleteForEveryone = { viewModel.post(DeleteDialogAction.DeleteForEveryone) },
            )
        },
        dismissButton = {
            TextButton(onClick = { viewModel.post(DeleteDialogAction.Dismiss) }) {
                // The cancel label comes from the platform's own string resources rather than the
                // app's.
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        title = {
            Text(text = stringResource(R.string.delete_chat_dialog_title))
        },
        text = {
            Text(text = stringResource(R.string.delete_chat_dialog_message))
        },
        containerColor = MaterialTheme.colorScheme.surface,
        shape = RoundedCornerShape(18.0.dp)
    )
}

/**
 * The dialog's confirm buttons: deleting for the user only and for everyone when the room allows
 * both, else a single delete (for the user).
 */
@Composable
private fun deleteChatDialogButtons(
    canDeleteForEveryone: Boolean,
    onDeleteForMe: () -> Unit,
    onDeleteForEveryone: () -> Unit,
) {
    // With canDeleteForEveryone true, both choices sit in one Row inside the confirm slot; when
    // false, the single plain delete button posts the same DeleteForMe action.
    if (canDeleteForEveryone) {
        Row {
            TextButton(onClick = onDeleteForMe) {
                Text(text = stringResource(R.string.action_delete_for_me))
            }
            TextButton(onClick = onDeleteForEveryone) {
                Text(text = stringResource(R.string.action_delete_for_everyone))
            }
        }
    } else {
        TextButton(onClick = onDeleteForMe) {
            Text(text = stringResource(R.string.action_delete))
        }
    }
}
