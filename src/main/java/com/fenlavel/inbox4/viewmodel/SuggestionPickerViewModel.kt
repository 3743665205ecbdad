package com.fenlavel.inbox4.viewmodel

import androidx.paging.PagingData
import app.inbox.InboxPreview
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i1_2
import kotlinx.coroutines.flow.p1_2
import kp.b_2

/**
 * User input enters through onIntent, and every other member is state to observe: the search
 * text, the chats offered as candidates, the selected rooms (null until loaded) and the search
 * results.
 */
interface SuggestionPickerViewModel {
    fun onIntent(intent: SearchEvent)
    val state: d_2<EditLabelState>
    val query: i1_2<String>
    val previewFlow: p1_2<b_2<InboxPreview>>
    val selectedRooms: i1_2<b_2<InboxPreview>?>
    val searchResults: i1_2<PagingData<InboxPreview>>
}
