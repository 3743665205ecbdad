/*
 * Turns a settings toggle into either inventing new rooms or clearing invented ones, with both
 * paths working on the same database, room cache and chat preview repository.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.chat.booper.util.clearInventedRooms
import com.fenlavel.chat.booper.util.inventNewRooms
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.DraftRepository

suspend fun applyInventedRooms(
    checked: Boolean,
    database: BeeperRoomDatabase,
    roomCache: RoomCache,
    chatPreviewRepository: ChatPreviewRepository,
    draftRepository: DraftRepository,
) {
    if (checked) {
        inventNewRooms(database, roomCache, chatPreviewRepository)
    } else {
        // Only the clearing path receives the draft repository.
        clearInventedRooms(database, roomCache, chatPreviewRepository, draftRepository)
    }
}
