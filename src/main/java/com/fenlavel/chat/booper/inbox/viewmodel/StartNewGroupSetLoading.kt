/*
 * Sets isLoading to true, the flag that StartNewGroupClearLoading and StartNewGroupFailure set
 * back to false.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

internal class StartNewGroupSetLoading(
    private val viewModel: SearchViewModelImpl,
) {
    operator fun invoke() {
        viewModel._searchState.update { it.copy(isLoading = true) }
    }
}
