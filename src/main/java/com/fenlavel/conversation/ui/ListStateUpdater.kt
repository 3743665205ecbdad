/*
 * Used as a callback: each call overwrites the previous value, so readers see only the latest list
 * state.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/** Stores the most recent [LazyListState] in [listState]. */
private class ListStateUpdater(
    private val listState: MutableState<LazyListState?>,
) : (LazyListState) -> Unit {
    override fun invoke(state: LazyListState) {
        listState.value = state
    }
}
