/*
 * Wipes all stored rooms by reading every room id, then clearing each room's messages, reactions,
 * edits, preview, draft and cached entry inside one database transaction.
 */
package com.fenlavel.chat.booper.util

import androidx.room.withTransaction
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.DraftRepository

suspend fun clearInventedRooms(
    database: BeeperRoomDatabase,
    cache: RoomCache,
    repository: ChatPreviewRepository,
    draftRepository: DraftRepository
) {
    // Purge every room from the room table, in-memory cache, chat previews, message tables and drafts
    val roomDao = database.roomDao()
    // The ids are read once, before the transaction, so an empty table leaves the loop with
    // nothing to do.
    val roomIds = roomDao.getAllChatIds()
    // Room's withTransaction makes the DAO deletes for all rooms commit together or roll back
    // together.
    database.withTransaction {
        for (roomId in roomIds) {
            database.messageDao4().deleteRoomMessages(roomId)
            cache.remove(roomId)
            repository.deleteChatPreview(roomId)
            database.threadDao().deleteReactionsFor(roomId)
            database.messageEditDao().deleteByRoom(roomId)
            draftRepository.deleteDraftForChat(roomId)
            roomDao.deleteRoomById(roomId)
        }
    }
}
