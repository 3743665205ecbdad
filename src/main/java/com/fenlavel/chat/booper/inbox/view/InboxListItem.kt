/*
 * Draws one row of a lazy inbox list. It casts the element of items at the given index to
 * InboxItemInfo, renders it with InboxItemRow using the captured content lambda and styles, and
 * adds a ListDivider below every row except the last index of allItems.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.fenlavel.compose.InboxRowStyle
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.compose.listitems.ListDividerKt
import immutable.ImmutableList2

class InboxListItem(
    val items: ImmutableList2<*>,
    val rowContent: Function1<*, *>,
    val itemStyle: InboxFilter,
    val rowStyle: InboxRowStyle,
    val allItems: ImmutableList2<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed1: Int
        // When the caller left a parameter's bits unset, composer.changed fills them in: 0x4 or
        // 0x2 for the scope, and 0x20 or 0x10 for the index.
        if ((changed and 0x6) == 0) {
            changed1 = (if (composer.changed(lazyItemScope)) 0x4 else 0x2) or changed
        } else {
            changed1 = changed
        }
        if ((changed and 0x30) == 0) {
            changed1 = changed1 or if (composer.changed(index)) 0x20 else 0x10
        }
        // The row is skipped only when the masked flags equal 0x92. With changed 0 and nothing
        // changed, the flags are 0x12, so the row still runs.
        if (composer.shouldExecute((changed1 and 0x93) != 146, changed1 and 0x1)) {
            val item = items.get(index) as InboxItemInfo
            composer.startReplaceGroup(213588827)
            val style = rowStyle
            InboxItemRowKt.InboxItemRow(item, rowContent, itemStyle, style, composer, 0)
            // With allItems of size 3, dividers follow indexes 0 and 1 only. The empty group keeps
            // the group structure of both branches alike.
            if (index < allItems.size - 1) {
                composer.startReplaceGroup(213786792)
                ListDividerKt.ListDivider(null, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(213830998)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
