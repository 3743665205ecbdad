package com.fenlavel.inbox4.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenlavel.chat.booper.inbox.view.InboxOverlayContent
import com.fenlavel.inbox4.viewmodel.ChatSelectionState
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel

@Composable
fun AnimatedContentScope.TopBarModeContent(
    mode: TopBarMode,
    viewModel: MergeChatSuggestionsViewModel,
    uiState: MutableState<ChatSelectionState>,
    selectedSpace: MutableState<InboxSpace>,
    spaceMenuState: MutableState<Boolean>,
) {
    when (mode) {
        TopBarMode.EDIT_SPACE -> {
            val space = selectedSpace.value
            // remember has no key here, so the handler keeps the spaceMenuState passed in on first
            // composition.
            SpaceHeader(
                selectedSpace = space,
                onSpaceSelected = remember { InboxOverlayContent(spaceMenuState, 2) }
            )
        }
        TopBarMode.EDIT_PINNED -> {
            val hasSelection = uiState.value.selectedChatIds.isNotEmpty()
            val isArchiveSpace = selectedSpace.value is InboxSpace.BuiltinSpace.BuiltinArchiveSpace

            // showAll is true only when outside the archive space, at least one chat is selected,
            // and containsPinned is false. For example, three selected chats in the archive space
            // give false.
            val showAll = !(isArchiveSpace || !hasSelection || uiState.value.containsPinned)

            EditPinnedTopBar(
                markUnread = uiState.value.markUnread,
                showAll = showAll,
                selectedIds = uiState.value.selectedChatIds.size,
                onBack = { viewModel.clearSelection() },
                selectAll = { viewModel.selectAll() },
                onMarkUnread = {
                    viewModel.markUnread(uiState)
                }
            )
        }
        TopBarMode.SELECTED_CHAT -> {
            SelectedChatTopBar(
                onBack = { viewModel.clearSelection() },
            )
        }
    }
}
