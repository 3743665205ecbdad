/*
 * Fills a lazy list for label details in a fixed order: a renderer item, a filter item, a pinned
 * header, the pinned rows, a second header and then the remaining rows. The selected state is
 * shared by the renderer, the filter and both row builders. viewModel reaches the filter and both
 * row sets, while editState reaches only the filter.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.MutableState

import com.fenlavel.chat.booper.inbox.view.LazyItemRenderer
import com.fenlavel.chat.booper.inbox.view.InboxFilterLambda2
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsStore

import kotlin.jvm.functions.Function1

class LabelDetailsListContent(
    val pinnedItems: List<*>,
    val items: List<*>,
    val selectedState: MutableState<*>,
    val viewModel: MergeChatSuggestionsStore,
    val editState: MutableState<*>
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        val selected = selectedState
        val renderer = LazyItemRenderer(selected, 3)
        LazyListScope.b(lazyListScope, null, ComposableLambdaImpl(-1787090586, renderer, true), 3)
        val filter = InboxFilterLambda2(viewModel, 1, selected, editState)
        LazyListScope.b(lazyListScope, null, ComposableLambdaImpl(-417708451, filter, true), 3)
        LazyListScope.b(lazyListScope, null, LabelDetailsHeaders.pinnedHeader, 3)
        val pinned = pinnedItems
        val pinnedCount = pinned.size
        val pinnedKey = LabelListKey(pinned)
        val pinnedContent = LabelListItemContent(pinned, viewModel, selected)
        // Both row calls pass null as the second argument and reuse the lambda key 2039820996.
        // They differ only in count, third argument and row content, LabelListKey here and
        // LabelListContentType for the rest.
        lazyListScope.d(pinnedCount, null, pinnedKey, ComposableLambdaImpl(2039820996, pinnedContent, true))
        LazyListScope.b(lazyListScope, null, LabelDetailsHeaders.itemsHeader, 3)
        val rest = items
        val restCount = rest.size
        val restContentType = LabelListContentType(rest)
        val restContent = LabelNameItemContent(rest, viewModel, selected)
        lazyListScope.d(restCount, null, restContentType, ComposableLambdaImpl(2039820996, restContent, true))
    }
}
