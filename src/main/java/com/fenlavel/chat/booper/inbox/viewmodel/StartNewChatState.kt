/*
 * Marks the search state as starting a new chat.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

internal class StartNewChatState(
    private val impl: SearchViewModelImpl,
) {
    suspend operator fun invoke() {
        impl._searchState.update { it.copy(isStartingNewChat = true) }
    }
}
