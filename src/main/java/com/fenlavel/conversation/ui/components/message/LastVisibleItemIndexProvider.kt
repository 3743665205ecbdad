package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListState
import kotlin.collections.lastIndex

internal class LastVisibleItemIndexProvider(
    private val lazyListState: LazyListState,
) : () -> Int {
    override fun invoke(): Int {
        return lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
    }
}
