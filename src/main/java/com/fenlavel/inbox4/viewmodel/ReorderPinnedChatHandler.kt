/*
 * Moves one pinned chat to a new position and saves the pin order as comma-joined ids.
 */
package com.fenlavel.inbox4.viewmodel

internal suspend inline fun ChatListViewModel.reorderPinnedChat(
    event: InboxAction.ReorderPinnedChat
) {
    val updatedPins =
        pinnedChats.value
            .toMutableList()
            .apply {
                // This returns from the whole handler, so an invalid index saves nothing.
                if (event.fromIndex !in indices || event.toIndex !in indices) return
                add(event.toIndex, removeAt(event.fromIndex))
            }
            .joinToString(",") { preview -> preview.id.toString() }
    dataStore.setPinnedChats(updatedPins)
}
