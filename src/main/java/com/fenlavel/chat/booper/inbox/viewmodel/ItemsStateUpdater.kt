/*
 * Replaces the chats in the items state, leaving its other fields as they were.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import V4.InboxChat
import Za.e_2
import kotlinx.coroutines.flow.update

private fun HubViewModel.updateItems(chats: e_2<InboxChat>) {
    itemsState.update { it.copy(chats = chats) }
}
