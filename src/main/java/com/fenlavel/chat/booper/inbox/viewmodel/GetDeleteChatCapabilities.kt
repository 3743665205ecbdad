/*
 * Looks up a room's chat permissions and returns (can delete, can delete for everyone), where
 * missing permissions or flags give false.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal suspend fun getDeleteChatCapabilities(viewModel: InboxViewModel, roomId: String): Pair<Boolean, Boolean> {
    val permissions = viewModel.conversationRepository.value.roomChatPermissions(roomId)
    return Pair(permissions?.canDeleteChat == true, permissions?.canDeleteChatForEveryone == true)
}
