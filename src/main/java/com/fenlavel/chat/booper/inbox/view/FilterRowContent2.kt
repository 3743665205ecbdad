/*
 * Supplies the filter chips to a lazy list. Each call reads the current filter list once and
 * passes its size, a per-index key, a content type and a FilterItemContent to LazyListScope.items.
 * The reorder state, the selected filter and the selection callback go unchanged to every item.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.core.y1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.i1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import sh.calvin.reorderable.n_2

class FilterRowContent(
    @JvmField val filters: MutableState<List<InboxMode.ConversationListFilter>>,
    @JvmField val reorderState: n_2,
    @JvmField val selectedFilter: InboxMode.ConversationListFilter,
    @JvmField val onFilterSelected: (InboxMode.ConversationListFilter?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Everything below captures this one list, so the count, keys, content types and item
        // bodies all index the same list. A new list put into the state takes effect only when
        // invoke runs again.
        val currentFilters = filters.value
        val keyOf = y1_2(9)
        val count = currentFilters.size
        // Maps an index to the key of the filter at that position.
        val key = i1_2(keyOf, 2, currentFilters)
        val contentType = ListItemContentType(currentFilters, 0)
        val itemContent = FilterItemContent(currentFilters, reorderState, selectedFilter, onFilterSelected)
        scope.items(
            count,
            key,
            contentType,
            composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
