package com.fenlavel.inbox4.viewmodel

import androidx.paging.PagingData
import app.inbox.InboxPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.collections.immutable.ImmutableList

/**
 * User input enters through onIntent, and every other member is state to observe: the search
 * text, the chats offered as candidates, the selected rooms (null until loaded) and the search
 * results.
 */
interface SuggestionPickerViewModel {
    fun onIntent(intent: SearchEvent)
    val state: Flow<EditLabelState>
    val query: StateFlow<String>
    val previewFlow: StateFlow<ImmutableList<InboxPreview>>
    val selectedRooms: StateFlow<ImmutableList<InboxPreview>?>
    val searchResults: StateFlow<PagingData<InboxPreview>>
}
