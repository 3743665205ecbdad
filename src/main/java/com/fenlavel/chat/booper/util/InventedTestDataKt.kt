/*
 * Bulk-creates and bulk-removes invented chat rooms. inventNewRooms writes 2000 chat rows and room
 * entities with random previews to the database, room cache and preview repository.
 * clearInventedRooms clears every room id returned by pinDao.getRoomsWithoutAvatar from those
 * stores and drafts, inside one logged transaction.
 */
package com.fenlavel.chat.booper.util

import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.DraftRepository
import com.fenlavel.perf.withTransactionLogged
import logging.Logger2
import kotlin.random.Random

suspend fun clearInventedRooms(
  roomDatabase: BeeperRoomDatabase,
  roomCache: RoomCache,
  previewRepo: ChatPreviewRepository,
  draftRepository: DraftRepository,
)
{
  val pinDao = roomDatabase.pinDao()
  // Ids are read before the transaction opens; an empty list logs 0 and runs an empty transaction.
  val keys = pinDao.getRoomsWithoutAvatar().map { it.roomId }
  Logger2.logger.log("Deleting ${keys.size} invented rooms")
  roomDatabase.withTransactionLogged("InventedTestData.clearInventedRooms") {
    val chatDao = roomDatabase.chatDao()
    keys.forEach { roomId ->
      pinDao.clear(roomId)
      chatDao.clear(roomId)
      roomCache.clear(roomId)
      previewRepo.clear(roomId)
      draftRepository.clearDraftFor(roomId)
    }
  }
}
suspend fun inventNewRooms(
  roomDatabase: BeeperRoomDatabase,
  roomCache: RoomCache,
  chatPreviewRepository: ChatPreviewRepository,
)
{
  val pinDao = roomDatabase.pinDao()
  val chatDao = roomDatabase.chatDao()
  val count = 2000
  // Ids run from bleeper-invent-room-1 to bleeper-invent-room-2000 inclusive.
  for (i in 1 .. count)
  {
    val id = "bleeper-invent-room-${i}"
    val chat = ChatEntity(0, 13, id, null)
    // A null upsert result throws and stops the loop; rooms written on earlier iterations stay,
    // since no transaction wraps it.
    val id2 = chatDao.upsert(chat) ?: throw Exception("ChatEntity insertion error on ensureRoom()")
    // One upper-case letter followed by six lower-case letters
    val capital = 'A' + Random.nextInt(26)
    val sixLetters = (0 until 6).joinToString("") { ('a' + Random.nextInt(26)).toString() }
    // For i = 7 this could give "[blinv-7] Qwhtrzn".
    val preview = "[blinv-${i}] ${capital}$sixLetters"
    val entity = BeeperRoomEntity(id, null, preview, null, true, 0L, id2.toInt(), null)
    pinDao.insertRoom(entity)
    roomCache.put(entity)
    chatPreviewRepository.updatePreview(entity)
    // Logs progress every tenth room, so 200 lines for 2000 rooms.
    if (i % 10 == 0)
    {
      Logger2.logger.log("Room ${i}/${count} room invented")
    }
  }
}
