package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

internal class VisibleItemsProvider(
    private val lazyListState: LazyListState,
) : () -> List<LazyListItemInfo> {
    override fun invoke(): List<LazyListItemInfo> {
        return lazyListState.layoutInfo.visibleItemsInfo
    }
}
