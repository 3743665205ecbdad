/*
 * Sets up the inbox in two steps. It first waits for pinned rooms to load, then starts a set of
 * flow pipelines whose handlers come from the initial* factories. The pipelines cover rooms with
 * bridge items, bridge account states, unread counts with buckets, throttled settings, button
 * state, and connection state. onDismiss runs exactly once, either before or after the pinned load
 * depending on whether the initial mode is searchable.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.datastore.DataSavingModeFlowTransformer
import com.fenlavel.extensions.throttle
import flowhelpers.combineThreeFlows
import flowhelpers.combineTwoFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

public suspend fun CoroutineScope.initInbox(
    viewModel: InboxViewModel,
    initialInboxMode: InboxMode,
) {
    // For a non-searchable mode, onDismiss runs before the pinned load. The check at 133 handles
    // the searchable case after the load.
    if (!InboxModeUtils.isSearchable(initialInboxMode)) {
        viewModel.onDismiss.invoke()
    }

    // Load pinned rooms and wait for it before the flow collectors start.
    launch {
        loadPinned(viewModel)
    }.join()

    Logger.tag("ColdStartDBG")
    Logger.info("onInboxReady")

    if (InboxModeUtils.isSearchable(initialInboxMode)) {
        viewModel.onDismiss.invoke()
    }

    val inboxChatRepository = viewModel.inboxRepo
    val inboxFlow = combineTwoFlows(
        InboxFlowTransformer(inboxChatRepository.database.roomDao().observeRooms(), 2),
        viewModel.bridgeItemsState,
        initialCombineOne(viewModel)
    )
    // Collection runs in viewModel.scope rather than the receiver scope, and launchIn does not
    // suspend. The pipeline therefore keeps running after initInbox returns.
    inboxFlow.onEach(initialTransformOne(viewModel)).launchIn(viewModel.scope)

    viewModel.bridgeAccountStateRepository.getBridgeAccountStatesStream()
        .map(initialMapOne(viewModel))
        .onEach(initialTransformTwo(viewModel))
        .launchIn(viewModel.scope)

    // The timestamp is read once here, and observeRoomsAt gets this fixed value for the whole life
    // of the flow.
    val currentMillis = System.currentTimeMillis()
    val inboxUnreadCount =
        viewModel.inboxRepo.database.roomDao().observeRoomsAt(currentMillis)
    // The combined result is only launched and never collected elsewhere, so any effect happens
    // inside initialCombineTwo.
    combineTwoFlows(
        inboxUnreadCount,
        viewModel.bucketState.data,
        initialCombineTwo(viewModel)
    ).launchIn(viewModel.scope)

    // Settings, mode and selected networks are combined into one flow, which is throttled to 100
    // ms.
    val settingsFlow = f_2.r(
        throttle(
            combineThreeFlows(
                viewModel.inboxSettingsState,
                viewModel.modeState2,
                viewModel.selectedNetworks,
                initialCombineThree()
            ),
            100L
        )
    )
    // This collector receives the receiver scope as well as the view model.
    f_2.D(initialCollectSeven(viewModel, this), settingsFlow).launchIn(viewModel.scope)

    val btnFlow = combineTwoFlows(
        f_2.r(viewModel.modeState2.map(initialModeMapped())),
        viewModel.hasUnreadMessageRequests.requestOrInviteCandidatesData,
        initialCombineFour()
    )
    DataSavingModeFlowTransformer(btnFlow, 2)
        .onEach(initialTransformThree(viewModel))
        .launchIn(viewModel.scope)

    // Unlike the other pipelines, this one runs in viewModelScope. Its flowOn moves the upstream
    // work, including the onEach handler, to CoroutineScopes.dispatcher.
    f_2.q(f_2.r(DataSavingModeFlowTransformer(viewModel.connectionFlow, 2)), 750L)
        .onEach(initialTransformFour(viewModel))
        .flowOn(CoroutineScopes.dispatcher)
        .launchIn(viewModel.viewModelScope)

    Logger.tag("ColdStartDBG")
    Logger.info("All inbox flows launched")
}
