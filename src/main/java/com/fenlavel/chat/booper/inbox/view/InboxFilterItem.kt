/*
 * Emits one reorderable lazy list item for a given index. invoke reads the filter at that index,
 * wraps a FilterItemContent for it in a composable lambda, and passes that lambda to
 * ReorderableItem together with reorderableState and the filter's name as the key. An element that
 * is not a ConversationListFilter makes the cast throw.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import sh.calvin.reorderable.ReorderableLazyListKt
import sh.calvin.reorderable.ReorderableLazyListState

/** Reorderable list item for one conversation list filter, keyed by the filter's name. */
class InboxFilterItem(
    val filters: List<*>,
    val reorderableState: ReorderableLazyListState,
    val selectedFilter: InboxMode.ConversationListFilter,
    val onFilterSelected: (InboxMode.ConversationListFilter) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Missing bits are filled in: 4 or 2 for itemScope (mask 6), and 32 or 16 for index (mask
        // 48). With mask 147, dirty = 146 makes the check false.
        if ((changed and 6) == 0) {
            dirty = (if (composer.O(itemScope)) 4 else 2) or changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if (composer.s(dirty and 1, (dirty and 147) != 146)) {
            val filter = filters[index] as InboxMode.ConversationListFilter
            composer.P(1790435681)
            val key = filter.name
            val content: ComposableLambdaImpl = androidx.compose.runtime.internal.k_2.c(
                -74540962,
                FilterItemContent(filter, selectedFilter, onFilterSelected),
                composer,
            )
            // dirty and 14 forwards only the itemScope bits, and 1572864 is ORed in unchanged.
            ReorderableLazyListKt.ReorderableItem(
                itemScope,
                reorderableState,
                key,
                null,
                false,
                null,
                content,
                composer,
                (dirty and 14) or 1572864,
                28,
            )
            composer.J()
        } else {
            composer.H()
        }
    }
}
