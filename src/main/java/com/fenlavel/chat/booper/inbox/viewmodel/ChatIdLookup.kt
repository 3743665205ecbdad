/*
 * Looks up the chat id stored in preferences for a room id, returning null when none is stored.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal class ChatIdLookup(
    private val impl: SearchViewModelImpl,
    private val roomId: String,
) {
    suspend operator fun invoke(): Int? = impl.preferences.chatIdForRoom(roomId)
}
