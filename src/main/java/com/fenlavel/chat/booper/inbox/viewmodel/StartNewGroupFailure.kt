/*
 * Records a failed group start by ending loading and storing a readable error message in the
 * search state.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

internal class StartNewGroupFailure(
    private val viewModel: SearchViewModelImpl,
) {
    operator fun invoke(t: Throwable?) {
        // A non-null throwable always yields text from its message or toString, so the fallback
        // applies only when t is null.
        val msg = t?.message ?: t?.toString() ?: "Unknown error"
        viewModel._searchState.update {
            it.copy(isLoading = false, errorMessage = msg)
        }
    }
}
