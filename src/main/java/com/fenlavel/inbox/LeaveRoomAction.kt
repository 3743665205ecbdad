package com.fenlavel.inbox

import com.fenlavel.chat.booper.sdk.BeeperSdk
import org.koin.mp.KoinPlatform

/**
 * Leaves every room the chat shows (a merged chat has several) through the chat SDK, then drops
 * the chat's draft. The repository holds no SDK of its own, so it takes the app's from Koin.
 */
suspend fun InboxActionRepository.leaveRoomAction(chatId: Int) {
  val sdk = KoinPlatform.getKoin().get<BeeperSdk>()
  database.roomDao2().getRoomCountForLevel(chatId).forEach { roomId -> sdk.leaveRoom(roomId) }
  draftRepository.deleteDraftForChat(chatId.toString())
}
