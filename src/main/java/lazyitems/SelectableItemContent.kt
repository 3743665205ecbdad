/*
 * Renders the InboxPreview at an index as a ConversationItem, marked selected by t_2.A0 over the
 * room id and the set of conversation ids. Its click callback is built by b_2 and kept in the
 * composer. The callback is rebuilt only when state is true or nothing is stored yet; otherwise
 * the stored one is reused.
 */
package lazyitems

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.contextmenu.internal.b_2
import androidx.compose.foundation.text.contextmenu.internal.c_2
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import collections.ImmutableSet2
import com.fenlavel.inbox4.ui.components.ConversationItem
import app.inbox.InboxPreview
import kotlin.collections.t_2

internal class SelectableItemContent(
    val pagingItems: LazyPagingItems<InboxPreview>,
    val conversationIds: ImmutableSet2<String>,
    val contextMenuState: c_2,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changedValue = changed
        // Same index folding as the other indexed items: when bits 0x30 are clear,
        // composer.e(index) adds 0x20 or 0x10.
        if ((changedValue and 0x30) == 0) {
            changedValue = changedValue or if (composer.e(index)) 0x20 else 0x10
        }
        if (composer.s(changedValue and 0x1, (changedValue and 0x91) != 0x90)) {
            val preview = pagingItems.b(index)
            val selected = t_2.A0(preview?.roomId, conversationIds)
            // A plain or is not short-circuiting, so both composer.D and composer.O run on every
            // pass.
            val state = composer.D(preview) or composer.O(contextMenuState)
            var callbackDispatcher = composer.B()
            // When state is true or composer.B yields Composer.Empty, a new b_2 is built and
            // handed to composer.t.
            if (state || callbackDispatcher === Composer.Empty) {
                callbackDispatcher = b_2(preview, 17, contextMenuState)
                composer.t(callbackDispatcher)
            }
            @Suppress("UNCHECKED_CAST")
            ConversationItem(preview, null, null, selected, callbackDispatcher as () -> Unit, composer, 0x0, 6)
        } else {
            composer.H()
        }
    }
}
