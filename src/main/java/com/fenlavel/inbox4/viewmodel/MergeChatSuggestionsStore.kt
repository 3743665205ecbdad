package com.fenlavel.inbox4.viewmodel

import kotlinx.coroutines.flow.p1_2

/**
 * Events enter through dispatch, and the resulting label state is observed through state.
 */
interface MergeChatSuggestionsStore {
    val state: p1_2<EditLabelState>
    fun dispatch(event: EditLabelEvent)
}
