package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope

internal class LaunchAutoSelectOutgoingRoomBlock(
    private val viewModel: ConversationViewModel,
    private val openedAtMs: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the running room-activity collection when a new list arrives, so
        // only the newest list drives selection.
        // The chat's rooms: its loaded chat info's.
        viewModel.chatInfo.map { it.roomIds }.distinctUntilChanged().collectLatest(
            AutoSelectOutgoingRoomCollectBlock(
                viewModel = viewModel,
                openedAtMs = openedAtMs,
            ),
        )
    }
}
