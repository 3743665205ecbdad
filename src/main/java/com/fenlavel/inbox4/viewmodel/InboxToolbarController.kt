package com.fenlavel.inbox4.viewmodel

import app.inbox.model.SpaceRow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** What the inbox toolbar reads and sends: its menus' state, the spaces and its events. */
internal interface InboxToolbarController {
    val filterMenuOpenFlow: StateFlow<Boolean>
    val spaceMenuOpenFlow: StateFlow<Boolean>
    val searchActiveFlow: StateFlow<Boolean>
    val spaceSelectedFlow: SharedFlow<Unit>
    val spaceItems: StateFlow<InboxSpace>
    val spaceCounts: StateFlow<Int>
    val mergeChats: StateFlow<List<SpaceRow>>
    val uiState: StateFlow<InboxToolbarViewModel.UIState>

    fun onEvent(event: InboxEvent)
}
