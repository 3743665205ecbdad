/*
 * Moves one conversation filter within the shown order and sets the pending flag, so a later step
 * can save the new order.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

private fun moveFilter(
    displayOrder: MutableState<List<InboxMode.ConversationListFilter>>,
    pendingReorder: MutableState<Boolean>,
    from: LazyListItemInfo,
    to: LazyListItemInfo,
) {
    val mutable = displayOrder.value.toMutableList()
    // If either index is outside the list, neither the order nor the flag changes.
    if (from.index !in mutable.indices || to.index !in mutable.indices) return
    val item = mutable.removeAt(from.index)
    // The item is removed before it is inserted, so moving index 0 to 2 in [A, B, C] gives [B, C,
    // A].
    mutable.add(to.index, item)
    displayOrder.value = mutable
    pendingReorder.value = true
}
