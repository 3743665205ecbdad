/*
 * Exposes mutable flows for the edit state and the search text, plus read-only StateFlows for
 * loading, errors, query, selected ids, saving, spaces, paged previews and whether saving is
 * allowed. User actions go through onAction.
 */
package com.fenlavel.inbox4.viewmodel

import androidx.paging.PagingData
import app.inbox.InboxPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface MergeChatSuggestionsViewModel {
    val mutableState: MutableStateFlow<EditLabelState>
    val mutableSearch: MutableStateFlow<String>
    val loading: StateFlow<Boolean>
    val errorMessage: StateFlow<String?>
    val searchQuery: StateFlow<String>
    val selectedIds: StateFlow<Set<String>>
    val isSaving: StateFlow<Boolean>
    val spaces: StateFlow<InboxSpace>
    val previews: StateFlow<PagingData<InboxPreview>>
    val canSave: StateFlow<Boolean>
    fun onAction(action: InboxAction)
}
