/*
 * Adapts a three-argument selection callback into a SelectedChatItem handler by passing the item's
 * contact, a null origin and false.
 */
package com.fenlavel.compose

import com.fenlavel.chat.booper.inbox.viewmodel.SelectedChatItem
import com.fenlavel.inbox.model.InboxChat

class ChatSelectionHandler(
    val onSelect: (InboxChat, InboxChat.Origin?, Boolean) -> Unit
) : (SelectedChatItem) -> Unit {

    override fun invoke(item: SelectedChatItem) {
        onSelect.invoke(item.contact, null, false)
    }
}
