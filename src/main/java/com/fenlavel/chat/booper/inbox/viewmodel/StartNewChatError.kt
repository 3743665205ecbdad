/*
 * Clears the starting flag and stores an error text, using the message, else toString, else
 * "Unknown error" for null.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

internal class StartNewChatError(
    private val impl: SearchViewModelImpl,
) {
    suspend operator fun invoke(e: Throwable?) {
        impl._searchState.update {
            it.copy(
                isStartingNewChat = false,
                errorMessage = e?.message ?: e?.toString() ?: "Unknown error",
            )
        }
    }
}
