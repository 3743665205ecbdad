/*
 * Sets only isLoading to false in the shared search state, copying every other field as it was.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

internal class ClearNewChatLoading(
    private val viewModel: SearchViewModelImpl,
) {
    operator fun invoke() {
        viewModel._searchState.update { it.copy(isLoading = false) }
    }
}
