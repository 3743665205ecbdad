/*
 * Inputs to a merge-chat suggestion flow: start with an optional chat id to edit, rename, pick a
 * suggestion, change the search query, toggle one candidate, or reset.
 */
package com.fenlavel.inbox4.viewmodel

sealed interface MergeChatSuggestionEvent {
    data class Initialize(val editChatId: Int?) : MergeChatSuggestionEvent
    data class UpdateName(val name: String) : MergeChatSuggestionEvent
    data class SelectSuggestion(val suggestion: MergeChatSuggestionUi) : MergeChatSuggestionEvent
    data class UpdateQuery(val query: String) : MergeChatSuggestionEvent
    data class ToggleRoom(val candidate: MergeChatCandidate) : MergeChatSuggestionEvent
    data object Reset : MergeChatSuggestionEvent
}
