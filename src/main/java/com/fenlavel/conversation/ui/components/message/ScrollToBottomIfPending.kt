/*
 * Carries out a scroll-to-bottom that was requested before forward pagination reached its end. It
 * acts only once the flag is set and the state is PaginationState.End; otherwise it does nothing.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.lowered.*
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState

import timber.log.Timber

internal suspend fun scrollToBottomIfPending(
    forwardPaginationState: PaginationState,
    lazyListState: LazyListState,
    pendingScrollToBottom: MutableState<Boolean>,
) {
    if (pendingScrollToBottom.value && forwardPaginationState == PaginationState.End) {
        Timber.v("Execute pending scroll-to-bottom initiated before reaching forward pagination end")
        // The flag is cleared before the list call, so a later invocation does not repeat it.
        pendingScrollToBottom.value = false
        lazyListState.l(0, 0)
    }
}
