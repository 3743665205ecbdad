package com.fenlavel.inbox4.viewmodel

import androidx.paging.PagingData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.StateFlow

/**
 * The merge chats sheet's view model as its screen reads it: the search query, the union's name,
 * the selected candidates, the suggested merges, the mode, and the confirm calls.
 */
interface InboxViewModel3 {
    val query: StateFlow<String>
    val name: StateFlow<String>
    val selectedChats: StateFlow<ImmutableList<MergeChatCandidate>>
    val suggestedMerges: StateFlow<ImmutableList<MergeChatSuggestionUi>?>
    val mode: StateFlow<MergeChatsMode>
    val isInitialized: StateFlow<Boolean>
    val isSaving: StateFlow<Boolean>
    val selectedRoomIds: StateFlow<ImmutableSet<String>>
    val recentChats: StateFlow<ImmutableList<MergeChatCandidate>?>
    val searchResults: StateFlow<PagingData<MergeChatCandidate>>

    suspend fun confirmMerge(): Int?

    suspend fun confirmSuggestedMerges(suggestions: List<MergeChatSuggestionUi>): MergeSuggestionsResult

    fun dispatch(delta: MergeChatSuggestionEvent)
}
