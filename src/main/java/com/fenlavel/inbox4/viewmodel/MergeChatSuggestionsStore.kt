/*
 * Pairs an observable EditLabelState with a dispatch entry for EditLabelEvent.
 */
package com.fenlavel.inbox4.viewmodel

import kotlinx.coroutines.flow.StateFlow

interface MergeChatSuggestionsStore {
    val state: StateFlow<EditLabelState>
    fun dispatch(event: EditLabelEvent)
}
