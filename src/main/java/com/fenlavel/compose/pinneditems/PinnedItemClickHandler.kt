/*
 * Turns a tap on a pinned item's index into a call to the handler that matches the pinned-item
 * mode, which is derived from the inbox mode and that item.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.view.ChatClickHandler
import com.fenlavel.chat.booper.inbox.view.InboxItemSelectionHandler
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import app.inbox.InboxPreview
import logging.Logger2

class PinnedItemClickHandler(
    val items: MutableState<List<InboxPreview>>,
    val onItemClick: ChatClickHandler,
    val onItemLongPress: InboxItemSelectionHandler,
    val inboxMode: InboxMode,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // An index past the end of the list gives null, so the tap is logged and dropped.
        val item = items.value.getOrNull(index) ?: run {
            Logger2.instance.log("Ignore click on null inbox item $index")
            return
        }
        // Selection mode sends taps to the long-press handler, and RemovePin ignores them.
        when (toPinnedItemMode(inboxMode, item)) {
            PinnedItemMode.Regular -> onItemClick(item)
            is PinnedItemMode.Selection -> onItemLongPress(item)
            PinnedItemMode.RemovePin -> Unit
        }
    }
}
