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
import compositionlocals.LocalDeleteChatDialogViewModel

/**
 * Confirmation dialog shown before deleting a chat.
 * Shows nothing while no delete is pending.
 */
@Composable
fun DeleteChatDialog() {
    val viewModel = LocalDeleteChatDialogViewModel.current
    val pendingDelete by viewModel.pendingDelete.collectAsState()
    // A null pendingDelete returns before AlertDialog, so the dialog leaves composition and
    // nothing is drawn.
    val state = pendingDelete ?: return

    // A tap outside or back press calls the same dismiss as Cancel.
    AlertDialog(
        modifier = Modifier.widthIn(min = 312.dp),
        onDismissRequest = viewModel::dismiss,
        confirmButton = {
            deleteChatDialogButtons(
                hasMergedChat = state.hasMergedChat,
                onDeleteThis = { viewModel.confirmSingle(onResult = {}) },
                onDeleteAll = { viewModel.confirmAll(onResult = {}) },
                onDelete = { viewModel.confirmAll(onResult = {}) },
            )
        },
        dismissButton = {
            TextButton(onClick = viewModel::dismiss) {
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
