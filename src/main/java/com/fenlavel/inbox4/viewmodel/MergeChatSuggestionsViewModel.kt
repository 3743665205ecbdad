package com.fenlavel.inbox4.viewmodel

import androidx.paging.PagingData
import app.inbox.InboxPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.i1_2
import kotlinx.coroutines.flow.p1_2

/**
 * Merge picker contract: state and search text are writable flows, the other members are only
 * observed, and user input arrives through onAction.
 */
interface MergeChatSuggestionsViewModel {
    val mutableState: MutableStateFlow<EditLabelState>
    val mutableSearch: MutableStateFlow<String>
    val loading: i1_2<Boolean>
    val errorMessage: i1_2<String?>
    val searchQuery: i1_2<String>
    val selectedIds: i1_2<Set<String>>
    val isSaving: i1_2<Boolean>
    val spaces: p1_2<InboxSpace>
    val previews: p1_2<PagingData<InboxPreview>>
    val canSave: i1_2<Boolean>
    fun onAction(action: InboxAction)
}
