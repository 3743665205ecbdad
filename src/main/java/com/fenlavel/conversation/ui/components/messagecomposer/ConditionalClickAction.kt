/*
 * Picks one of two callbacks on click: delete when the row was selected, otherwise editClick with
 * the captured item.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import app.chats.OtherAccountForChatInfo

class ConditionalClickAction(val selected: Boolean, val delete: () -> Unit, val editClick: (OtherAccountForChatInfo) -> Unit, @JvmField val item: OtherAccountForChatInfo): () -> Unit {
    override fun invoke() {
        if (selected) {
            delete()
        } else {
            editClick(item)
        }
    }
}
