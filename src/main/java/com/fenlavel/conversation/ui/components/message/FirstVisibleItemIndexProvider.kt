package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListState

internal class FirstVisibleItemIndexProvider(
    private val lazyListState: LazyListState,
) : () -> Int {
    override fun invoke(): Int {
        return lazyListState.firstVisibleItemIndex
    }
}
