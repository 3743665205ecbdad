/*
 * Turns the first visible list index into sticky header text. It maps the index with
 * visibleIndexToItemIndex, peeks that item and returns its text. If the item is null or has no
 * text, it falls back to a nearby message item, and it may return null when nothing is found.
 */
package com.fenlavel.conversation.ui.components.message

import android.content.Context
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.DateFormatterProvider
import timber.log.Timber

internal class StickyHeaderText(
    private val peek: (Int) -> ConversationItem?,
    private val context: Context,
    private val dateFormatterProvider: DateFormatterProvider,
    private val bottomMessageInMemory: Boolean
) : (Int) -> String? {
    override fun invoke(firstVisibleItemIndex: Int): String? {
        val visibleItemIndex = firstVisibleItemIndex.visibleIndexToItemIndex(bottomMessageInMemory)
        val peekItem = peek(visibleItemIndex)
        // A null item is only logged; the fallback below still runs with the null item.
        if (peekItem == null) {
            Timber.tag("StickyHeader")
            Timber.d("Current visible item is null ($visibleItemIndex -> $firstVisibleItemIndex)!")
        }
        // Returning early here means the fallback search runs only when the peeked item yields no
        // text.
        peekItem?.getItemText(context, dateFormatterProvider)?.let { return it }
        // Fall back to the next message item, looking only a few items ahead
        return peekItem.nextMessageItemInDirection(
            visibleItemIndex,
            peek,
            1,
            5
        ).first?.getItemText(
            context,
            dateFormatterProvider
        )
    }
}
