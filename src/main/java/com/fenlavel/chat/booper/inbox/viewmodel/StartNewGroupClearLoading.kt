/*
 * Sets isLoading to false in the search state, the same update ClearNewChatLoading makes, with
 * other fields kept.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

internal class StartNewGroupClearLoading(
    private val viewModel: SearchViewModelImpl,
) {
    operator fun invoke() {
        viewModel._searchState.update { it.copy(isLoading = false) }
    }
}
