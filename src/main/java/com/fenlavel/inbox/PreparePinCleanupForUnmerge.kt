package com.fenlavel.inbox

import com.fenlavel.perf.withTransactionLogged
import kotlinx.coroutines.flow.first

/**
 * Prepares the pin cleanup for a chat that is about to be unmerged: drops the chat from the
 * stored pinned order and runs the pin cleanup in a logged transaction.
 *
 * Returns null when there is nothing to clean up for the chat.
 */
suspend fun InboxActionRepository.preparePinCleanupForUnmergeAction(chatId: Int): PinUnmergeCleanup? {
  val bridgeInfoDao = database.chatPreviewDao()
  val matrixRoomDao = database.roomDao2()
  val chatDao = database.chatDao()
  val syncTokenDao = database.roomTagDao()
  // Local lookup only; a pending or missing room yields no room ids, so only the invite flag or
  // the stored pin order can trigger cleanup.
  val room = pinActionRoomTargetForChatId(chatId, unionSpaceEnabled = false, matrixRoomDao, chatDao)
  val roomIds =
    when (room) {
      is UnionSpaceLookup.Ready -> room.roomIds
      UnionSpaceLookup.PendingUnionSpace,
      UnionSpaceLookup.NotFound -> emptyList()
    }

  val pinnedOrder = dataStore.pinnedChatsOrderFlow().first()
  val pinnedChatIds =
    if (!pinnedOrder.isNullOrBlank()) {
      // Entries that are not integers are dropped, e.g. "3,x,7" gives [3, 7].
      pinnedOrder.split(",").mapNotNull { it.toIntOrNull() }
    } else {
      emptyList()
    }
  val bridgeInfo = bridgeInfoDao.loadChatPreviewById(chatId)
  val hasPin = bridgeInfo?.isInvite == true || chatId in pinnedChatIds
  if (!hasPin) {
    // Tags are only queried when there are room ids.
    val hasTags = roomIds.isNotEmpty() && syncTokenDao.hasTagForRooms(roomIds)
    if (!hasTags) return null
  }

  val now = System.currentTimeMillis()
  // Removing the last id gives null ("5" with chatId 5), stored as an empty order, which reads as none.
  val newPinnedOrder = pinnedChatIds.filter { it != chatId }.joinToString(",").ifBlank { null }
  // This is saved outside the transaction, so it stays saved if the transaction fails.
  dataStore.setPinnedChatsOrder(newPinnedOrder.orEmpty())

  withTransactionLogged(database, "InboxActionRepository.preparePinCleanupForUnmerge") {
    PreparePinCleanupForUnmergeBlock(this, chatId = chatId, updatedAt = now, updatedOrder = newPinnedOrder)()
  }

  return PinUnmergeCleanup(chatId = chatId, updatedAt = now, roomIds = roomIds)
}
