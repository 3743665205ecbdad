/*
 * Renders one row of a paged list of merge-chat candidates. For each index it fetches the
 * candidate from pagedItems and marks it selected when its chat room id is in selectedIds. It then
 * gives SuggestionItem a click action built from the candidate and onSelect, cached in the
 * composer across recompositions.
 */
package com.fenlavel.inbox4.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsAction
import com.fenlavel.inbox4.viewmodel.MergeChatCandidate

import kotlin.jvm.functions.Function4

class MergeChatsItemContent(
    val pagedItems: LazyPagingItems<*>,
    val selectedIds: kotlinx.collections.immutable.ImmutableSet<String>,
    val onSelect: bc.g_2<*>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, idx: Int, c: Composer, flags: Int) {
        var dirty = flags
        if ((dirty and 0x30) == 0) {
            // The index is compared for change only when the bits of flags under 0x30 are clear;
            // otherwise the caller's bits are kept as given.
            dirty = dirty or (if (c.changed(idx)) 32 else 16)
        }
        if (c.s(dirty and 1, (dirty and 0x91) != 144)) {
            val candidate = pagedItems.b(idx) as MergeChatCandidate?
            val roomId = candidate?.chat?.roomId
            val contained = selectedIds.contains(roomId)
            val changed = resultreceiver.D(candidate) or resultreceiver.O(onSelect)
            var action = c.rememberedValue()
            if (changed || action === Composer.Empty) {
                action = ChatAccountsAction(candidate, 12, onSelect)
                c.updateRememberedValue(action)
            }
            SuggestionItem(candidate, contained, action as Function0<Unit>, c, 0)
        } else {
            c.skipToGroupEnd()
        }
    }
}
