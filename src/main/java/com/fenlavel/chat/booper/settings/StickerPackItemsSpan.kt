/*
 * Adapts a per-item span lambda to the index-based form a lazy grid calls. It looks up the item at
 * the index and runs span with the grid's span scope as receiver, so span can read values from
 * that scope while deciding how many columns the item takes.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class StickerPackItemsSpan(
    private val span: LazyGridItemSpanScope.(item: Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = scope.span(items[index])
}
