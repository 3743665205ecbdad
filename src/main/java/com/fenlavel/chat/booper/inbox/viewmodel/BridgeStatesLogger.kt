/*
 * Logs how many items it received under the InboxBridgeStates tag, then stores them, converted by
 * f, as the pinned chats state.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import Za.f
import com.fenlavel.compose.search.view.SearchResultItem
import ic.AppLog

private suspend fun HubViewModel.logBridgeStates(states: List<SearchResultItem>) {
    AppLog.logger.tag("InboxBridgeStates")
    AppLog.logger.debug("Mapped ${states.size} bridge states")
    pinnedChatsState.value = states.f()
}
