/*
 * Picks the inbox top bar from the current mode: a space header in regular mode, a selection bar
 * with batch actions in selection mode, and a pin editing bar. Every action goes to
 * viewModel.onAction except label deletion, which only stores a PendingLabelDeletion in
 * labelEditState.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.inbox4.viewmodel.ChatSelectionState
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxSpace

@Composable
fun AnimatedContentScope.TopBarModeContent(
    mode: TopBarMode,
    viewModel: ChatListViewModel,
    uiState: ChatSelectionState,
    selectedSpace: InboxSpace,
    labelEditState: MutableState<PendingLabelDeletion?>,
) {
    when (mode) {
        TopBarMode.Regular -> {
            val space = selectedSpace
            // remember has no key here, so the handler keeps the labelEditState passed in on first
            // composition.
            SpaceHeader(
                primarySpace = space,
                onRequestDeleteLabel = remember { { event: InboxAction, title: String -> labelEditState.value = PendingLabelDeletion(event, title) } }
            )
        }
        TopBarMode.Selection -> {
            val hasSelection = uiState.selectedChatIds.isNotEmpty()
            val isArchiveSpace = selectedSpace is InboxSpace.BuiltinSpace.BuiltinArchiveSpace

            // Full actions need all three conditions: not the archive space, at least one chat
            // selected, and no pinned chat among them. For example, two chats selected in another
            // space with one of them pinned gives false.
            val showAll = !(isArchiveSpace || !hasSelection || uiState.containsPinned)

            // Both disabled and the read-state action use uiState.markUnread as read at this
            // composition.
            SelectionTopBar(
                disabled = uiState.markUnread,
                isActionMode = showAll,
                selectedCount = uiState.selectedChatIds.size,
                onClose = { viewModel.onAction(InboxAction.ExitSelectionMode) },
                onArchive = { viewModel.onAction(InboxAction.ApplyBatchAction(InboxAction.BatchAction.Archive)) },
                onMarkReadState = {
                    viewModel.onAction(InboxAction.ApplyBatchAction(InboxAction.BatchAction.SetReadState(uiState.markUnread)))
                },
                composer = currentComposer,
                changed = 0,
            )
        }
        TopBarMode.PinEditing -> {
            EditPinnedTopBar(
                onClose = { viewModel.onAction(InboxAction.ExitPinEditingMode) },
                composer = currentComposer,
                changed = 0,
            )
        }
    }
}
