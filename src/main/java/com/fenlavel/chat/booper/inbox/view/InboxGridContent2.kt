/*
 * Builds grid contents or saves a preference, depending on variant. The five constructor slots are
 * read differently in each branch. invoke receives either a LazyGridScope or the new string value.
 * Both grid branches add a header item and then one item per result; variant 0 also ends with a
 * full-row footer. The last branch sends a SetStringPref action and then clears an editor flag.
 */
package com.fenlavel.chat.booper.inbox.view

import app.report2.SettingsAction
import android.content.Context
import androidx.compose.animation.core.t2_2
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.text.selection.k1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModelStoreOwner
import collections.StableList
import com.fenlavel.chat.booper.settings.IndexedItemType
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerGridItem
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerItemKey
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.PreferenceStore
import header.HeaderData

/**
 * Shared body for two grid layouts (variant 0: search results, variant 1: sticker grid)
 * and for saving an edited string preference (any other variant).
 */
class InboxGridContent2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val variant: Int,
) : (Any?) -> Unit {

    /**
     * Builds the variant-0 instance. footer goes into the third slot and itemContent into the
     * fourth, which matches the casts in the variant-0 branch of invoke.
     */
    constructor(
        results: StableList<*>,
        header: Function2<*, *, *>,
        itemContent: Function3<*, *, *, *>,
        gridState: LazyGridState,
        footer: Function2<*, *, *>,
    ) : this(results, header, footer, itemContent, gridState, 0)

    /**
     * p1 must be a LazyGridScope for variants 0 and 1 and a String for any other variant; a value
     * of another class fails at the cast.
     */
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val results = first as StableList<*>
                val header = second as Function2<*, *, *>
                val itemContent = fourth as Function3<*, *, *, *>
                val gridState = fifth as LazyGridState
                val footer = third as Function2<*, *, *>
                val scope = p1 as LazyGridScope
                val headerSpan = GridSpan(1)
                val headerContent = GridHeaderContent(header, 0)
                // The header and footer have fixed string keys, so their item identity stays the
                // same while the results between them change.
                scope.item(
                    key = "grid_header",
                    span = headerSpan,
                    content = composableLambdaInstance(116622267, true, headerContent) as @Composable LazyGridItemScope.() -> Unit,
                )
                val count = results.size
                val contentType = VisualSearchResultsContentType(results)
                val region = VisualSearchResultsItemContent(results, itemContent, gridState)
                // Both key and span are null here, so the result items are keyed by position and
                // take the default one-cell span. Each item is drawn from its index into results.
                scope.items(
                    count,
                    null,
                    null,
                    contentType,
                    composableLambdaInstance(-1117249557, true, region) as @Composable LazyGridItemScope.(Int) -> Unit,
                )
                // InboxGridSpecs with variant 2 returns GridItemSpan(maxLineSpan), so the footer
                // takes up the whole row whatever the column count is.
                val footerSpan = InboxGridSpecs(2)
                val footerContent = k1_2(footer, 2)
                scope.item(
                    key = "grid_footer",
                    span = footerSpan as LazyGridItemSpanScope.() -> GridItemSpan,
                    content = composableLambdaInstance(-1564924572, true, footerContent) as @Composable LazyGridItemScope.() -> Unit,
                )
            }
            // Sticker grid: the header item gets no key and no span, then one item is added per
            // sticker.
            1 -> {
                val results = first as StableList<*>
                val header = second as HeaderData
                val onClick = third as (Any?) -> Any?
                val onLongClick = fourth as (Any?) -> Any?
                val owner = fifth as ViewModelStoreOwner
                val scope = p1 as LazyGridScope
                val headerContent = HeaderItemContent(header, 3)
                scope.item(
                    content = composableLambdaInstance(610971051, true, headerContent) as @Composable LazyGridItemScope.() -> Unit,
                )
                val keyOf = t2_2(22)
                val count = results.size
                // Unlike variant 0, these items get keys through StickerItemKey over results, so
                // an item's identity follows its key and not its position.
                val key = StickerItemKey(keyOf, results)
                val contentType = IndexedItemType(results, 1)
                val itemContent = StickerGridItem(results, onClick, onLongClick, owner)
                scope.items(
                    count,
                    key,
                    null,
                    contentType,
                    composableLambdaInstance(-1117249557, true, itemContent) as @Composable LazyGridItemScope.(Int) -> Unit,
                )
            }
            else -> {
                // Settings branch: p1 is the edited text, and the five slots hold the view model,
                // preference, store, context and editor flag.
                val settingsViewModel = first as SettingsViewModel
                val pref = second as BeeperStringPref
                val store = third as PreferenceStore
                val context = fourth as Context
                val toggleItem = fifth as MutableState<Boolean>
                val newValue = p1 as String
                // toggleItem is set to false only after handleAction returns, so an exception in
                // handleAction leaves the flag true.
                settingsViewModel.handleAction(SettingsAction.SetStringPref(pref, newValue, store), context)
                toggleItem.value = false
            }
        }
    }
}
