package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.fenlavel.inbox4.ui.components.ConversationItem
import com.fenlavel.inbox4.viewmodel.EditLabelState
import com.fenlavel.inbox4.viewmodel.SearchEvent
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel
import kotlinx.collections.immutable.ImmutableList
import app.inbox.InboxPreview

/**
 * Item content that marks a chat as selected when the edit state already contains it.
 */
internal fun ChatListSelectionItems(
    viewModel: SuggestionPickerViewModel,
    chatsState: State<ImmutableList<InboxPreview>>,
    filterState: State<EditLabelState?>,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val chat = chatsState.value[index]
    val editState = filterState.value
    val isSelected = editState?.childRoomIds?.contains(chat.chatId) == true
    ConversationItem(
        chat = chat,
        isSelected = isSelected,
        onItemClick = { viewModel.onIntent(SearchEvent.ToggleRoom(chat)) },
    )
}
