package com.fenlavel.conversation.ui

internal suspend fun ConversationViewModel.setArchived() {
    val entity = bootstrap.value.markChatUnread(roomId = roomId.toInt())
    // Invites stop here and are never archived in the search index.
    if (entity?.isInvite == true) {
        return
    }
    val id = roomId.toIntOrNull() ?: return
    searchIndex.value.archive(listOf(id))
}
