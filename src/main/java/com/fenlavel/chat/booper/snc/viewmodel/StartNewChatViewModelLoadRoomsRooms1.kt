/*
 * Builds contacts from existing rooms by passing chatIdRepository to Contact.fromRooms.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import com.fenlavel.chat.booper.snc.model.Contact

internal suspend fun StartNewChatViewModel.loadRoomsRooms(): List<Contact> {
    return Contact.fromRooms(chatIdRepository)
}
