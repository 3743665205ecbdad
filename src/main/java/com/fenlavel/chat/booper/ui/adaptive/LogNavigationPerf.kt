/*
 * Reports how long a conversation navigation took, from a start time held on the shared view model
 * until now.
 */
package com.fenlavel.chat.booper.ui.adaptive

import com.fenlavel.chat.booper.shared.SharedViewModel
import logging.AppLog

/**
 *  Logs the navigation performance
 */
private fun logNavigationPerf(sharedViewModel: SharedViewModel, item: ConversationSelection) {
  val logTag = "CVVMDBG/${item.chatId}"
  // Swapping in 0 consumes the start time, so each navigation is logged once. A stored 0 means
  // nothing is pending.
  val convoOpenTime = sharedViewModel.lastNavigationId.getAndSet(0L)
  if (convoOpenTime != 0L) {
    val currentTime = System.currentTimeMillis()
    AppLog.run {
      tag("NavigationPerf")
      debug("$logTag: Took ${currentTime - convoOpenTime} ms to navigate")
    }
  }
}
