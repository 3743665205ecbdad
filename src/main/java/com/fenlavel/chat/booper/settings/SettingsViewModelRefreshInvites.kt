/*
 * Rebuilds the chat preview of every room, in the order the query returns them, and passes the
 * same invite-hiding flag, which may be null, to each update.
 */
package com.fenlavel.chat.booper.settings

internal suspend fun SettingsViewModel.refreshInvites(shouldHideInvites: Boolean?) {
    val rooms = matrixRoomQueries.getAllRoomEntitiesOrdered()
    qs.a.a("Refresh invite previews for ${rooms.size} rooms")
    rooms.forEach { room ->
        chatPreviewRepository.updateChatPreview(
            room,
            shouldHideInvites = shouldHideInvites
        )
    }
    qs.a.a("Invite previews updated!")
}
