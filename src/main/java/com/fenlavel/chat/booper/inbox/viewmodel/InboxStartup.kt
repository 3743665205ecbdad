/*
 * Cold-starts the inbox. It first loads the pinned chats into itemsState and waits for that load
 * to finish. It then launches long-lived flows in hubScope for four things: chats combined with
 * the pinned order, bridge account search results, chat list changes and debounced mode changes.
 * Only the pinned load uses the passed scope.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.datastore.FlowMapper
import com.fenlavel.datastore.FlowOperator
import com.fenlavel.extensions.debounced
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * Starts the inbox and pinned chat flow.
 */
internal suspend fun HubViewModel.startInbox(
  scope: CoroutineScope,
  initialInboxMode: InboxMode,
) {
  // Non-compact modes run this before the pinned chats are loaded, compact modes after.
  if (!initialInboxMode.isCompact()) {
    onDismissed()
  }

  val loadPinnedChatsJob = scope.launch {
    val chats = inboxDataSource.loadChats(9)
    // Sorts by a snapshot of the current pinned order, which keeps the order in place until the
    // combined flow below tracks later changes.
    val sorted = sortPinnedChats(chats, pinnedOrderFlow.value)
    itemsState.update { it.copy(pinned = sorted.toImmutableList()) }
  }
  // Suspends until the pinned chats are in itemsState, so the readiness log and the compact-mode
  // onDismissed come after them.
  loadPinnedChatsJob.join()

  AppLog.mark("ColdStartDBG")
  AppLog.d("onInboxReady")

  if (initialInboxMode.isCompact()) {
    onDismissed()
  }

  // Launch chats flow combined with the pinned order
  inboxDataSource.store.chats()
    .asFlow()
    .let { FlowOperator(it, 1) }
    .combine(pinnedOrderFlow, chatsAndPinnedMapper())
    .let { FlowMapper(it, chatsMapper()) }
    .launchIn(hubScope)

  // Launch search results flow
  bridgeAccountStateRepository.bridgeAccountStates()
    .map { bridgeStates -> searchResultItems(bridgeStates) }
    .let { FlowMapper(it, searchResultsMapper()) }
    .launchIn(hubScope)

  // Makes a separate subscription to the same chats store, observing its changes rather than its
  // contents.
  inboxDataSource.store.chats()
    .observeChanges()
    .let { FlowMapper(it, chatListMapper()) }
    .launchIn(hubScope)

  // Launch inbox mode flow.
  modeState
    .debounced(100L)
    .distinctUntilChanged()
    .transformLatest(onModeChangeMapper())
    .launchIn(hubScope)

  AppLog.mark("ColdStartDBG")
  AppLog.d("All inbox flows launched")
}
