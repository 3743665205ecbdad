package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

/**
 * Asks before leaving the chat: leave, leave and delete the chat, or cancel (a dismissal too).
 */
@Composable
fun LeaveConversationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, onLeaveAndDelete: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Column {
                TextButton(onClick = onConfirm) { Text(stringResource(R.string.room_info_action_leave_chat)) }
                TextButton(onClick = onLeaveAndDelete) { Text(stringResource(R.string.conversation_leave_and_delete)) }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
        text = { Text(stringResource(R.string.conversation_leave_question)) },
    )
}
