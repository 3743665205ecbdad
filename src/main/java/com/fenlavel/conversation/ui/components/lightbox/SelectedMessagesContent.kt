/*
 * Shows the delete sheet for the current selection and works out whether unsending is allowed. It
 * also wires in two actions built over the same selection, message list, sheet flag and handler.
 * The sheet's visibility follows showSheet, and each action works on the shared lists only when it
 * is invoked.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlavel.chat.booper.inbox.view.DeleteSelectionAction
import com.fenlavel.compose.rememberInvalidating
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity2
import kotlin.jvm.internal.Ref

@Composable
fun SelectedMessagesContent(
    selectedMessages: Ref.ObjectRef<SnapshotStateList<MessageEntity2>>,
    viewModel: ChatPermissions,
    onClose: () -> Unit,
    showSheet: MutableState<Boolean>,
    selectionHandler: MessageActions,
    messagesFlow: Ref.ObjectRef<SnapshotStateList<MessageEntity2>>,
    isSelecting: MutableState<Boolean>,
) {
    val isSheetVisible = showSheet.value
    // Only possible when every selected message is the user's own; the oldest one decides the time limit
    val canUnsend = if (selectedMessages.element.isNotEmpty() && selectedMessages.element.all { it.isSentByMe }) {
        val policy = viewModel.unsendPolicy
        val oldestTimestamp = selectedMessages.element.minOf { it.timestamp }
        // For a time-based policy the check goes through rememberInvalidating with the oldest
        // timestamp; other policies are checked directly on each composition.
        if (policy.isTimeBased()) {
            rememberInvalidating(oldestTimestamp, null) { policy.isAllowedAt(oldestTimestamp) }
        } else {
            policy.isAllowedAt(oldestTimestamp)
        }
    } else {
        false
    }
    // Only ClearSelectionAction receives isSelecting, because it is the action that can end
    // selection mode.
    DeleteMessagesSheet(
        isSheetVisible,
        canUnsend,
        onClose,
        ClearSelectionAction(selectedMessages, selectionHandler, messagesFlow, isSelecting, showSheet),
        DeleteSelectionAction(selectedMessages, selectionHandler, messagesFlow, showSheet),
        null,
    )
}
