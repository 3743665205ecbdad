package com.fenlavel.conversation.ui

internal suspend fun ConversationViewModel.setLowPriority(lowPriority: Boolean) {
    // Search index ids are Ints; a non-numeric roomId does nothing.
    val id = roomId.toIntOrNull() ?: return
    if (lowPriority) {
        searchIndex.value.setLowPriority(id)
    } else {
        searchIndex.value.removeLowPriority(id)
    }
}
