package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope

internal class LaunchAutoSelectOutgoingRoomBlock(
    private val viewModel: ConversationViewModel,
    private val openedAtMs: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the running room-activity collection when a new list arrives, so
        // only the newest list drives selection.
        viewModel.loadingState.collectLatest(
            AutoSelectOutgoingRoomCollectBlock(
                viewModel = viewModel,
                openedAtMs = openedAtMs,
            ),
        )
    }
}
