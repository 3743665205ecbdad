/*
 * Upserts pending actions that clear low priority and unmute the chat. Merged chats get no new
 * actions and go through removeSetLowPriorityActionAndMatchingMuteForChatId instead.
 */
package com.fenlavel.inbox

import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.perf.withTransactionLogged
import app.inbox.db.MuteInboxActionEntity
import app.inbox.db.SetLowPriorityInboxActionEntity
import logging.Log

suspend fun InboxActionRepository.removeLowPriority(chatId: Int) {
  if (isMergedChat(chatId)) {
    Log.info("Ignoring removeLowPriority for merged chatId $chatId")
    removeSetLowPriorityActionAndMatchingMuteForChatId(chatId)
    return
  }
  // Each upsert takes its own currentTimeMillis, so the two updatedAt values can differ by a few
  // milliseconds even inside one withTransactionLogged block.
  withTransactionLogged(database, "InboxActionRepository.removeLowPriority") {
    inboxActionDao.upsertLowPriorityAction(
      SetLowPriorityInboxActionEntity(
        chatPreviewId = chatId,
        state = InboxActionState.PENDING,
        updatedAt = System.currentTimeMillis(),
        isLowPriority = false
      )
    )
    inboxActionDao.upsertMuteAction(
      MuteInboxActionEntity(
        chatPreviewId = chatId,
        state = InboxActionState.PENDING,
        updatedAt = System.currentTimeMillis(),
        isMuted = false
      )
    )
  }
}
