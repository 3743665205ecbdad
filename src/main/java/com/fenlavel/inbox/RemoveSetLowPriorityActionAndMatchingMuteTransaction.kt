/*
 * Deletes a chat's low-priority action, and its mute action too when the two agree in value and
 * timing.
 */
package com.fenlavel.inbox

import logging.Log

suspend fun InboxActionRepository.removeSetLowPriorityActionAndMatchingMuteTransaction(chatId: Int) {
  val lowPriorityAction = inboxActionDao.getLowPriorityAction(chatId)
  val muteAction = inboxActionDao.getMuteAction(chatId)
  inboxActionDao.deleteLowPriorityAction(chatId)
  // Both rows are read before the delete; the range is inclusive, so a gap of exactly
  // timeoutMillis still matches.
  if (
    lowPriorityAction != null &&
    muteAction != null &&
    lowPriorityAction.isLowPriority == muteAction.isMuted &&
    lowPriorityAction.updatedAt - muteAction.updatedAt in -timeoutMillis..timeoutMillis
  ) {
    Log.info("Removing mute side effect for low priority action on chatId $chatId")
    inboxActionDao.deleteMuteAction(chatId)
  }
}
