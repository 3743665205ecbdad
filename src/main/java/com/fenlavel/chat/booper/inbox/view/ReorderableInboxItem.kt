/*
 * Item content for a reorderable lazy list, called with the item scope and an index. It looks up
 * items[index] and, for a StaticItem, runs the item's own content with false. For a DraggableItem,
 * it passes reorderState, a String key read from the item and a ReorderableItemContent lambda to
 * ReorderableLazyListKt.a.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import sh.calvin.reorderable.ReorderableLazyListKt

class ReorderableInboxItem(
    val items: List<InboxItem>,
    val reorderState: sh.calvin.reorderable.n_2
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The scope check runs only when bits 1 and 2 of changed are 0, and the index check only
        // when bits 4 and 5 are 0; preset bits pass through.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.O(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        // 0x93 is 147, which is bits 0, 1, 4 and 7, and the item is skipped only when these read
        // 146. changed = 128 with both checks failing gives 146 and skips; changed = 0 gives at
        // most 18 in those bits and draws.
        if (composer.s(dirty and 1, (dirty and 0x93) != 146)) {
            val item = items[index]
            composer.P(353277895)
            if (item is InboxItem.StaticItem) {
                composer.P(353324177)
                item.content.invoke(false, composer, 6)
                composer.J()
            } else {
                // Only StaticItem and DraggableItem are handled; any other InboxItem type reaches
                // the throw.
                if (item !is InboxItem.DraggableItem) {
                    throw af.m_2.l(composer, -1096982596)
                }
                composer.P(353515664)
                // The key must be a String; any other value in keyState fails the cast.
                val key = item.item.keyState.value as String
                val composable = androidx.compose.runtime.internal.k_2.c(
                    1899905453,
                    ReorderableItemContent(item),
                    composer
                )
                ReorderableLazyListKt.a(
                    itemScope,
                    reorderState,
                    key,
                    null,
                    false,
                    null,
                    composable,
                    composer,
                    (dirty and 0xe) or 0x180000,
                    28
                )
                composer.J()
            }
            composer.J()
        } else {
            composer.H()
        }
    }
}
