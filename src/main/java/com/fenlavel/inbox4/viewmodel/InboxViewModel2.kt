package com.fenlavel.inbox4.viewmodel

import app.inbox.model.SpaceRow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only streams for the inbox toolbar (its menus' state, the spaces), with every user input
 * going through onEvent.
 */
internal interface InboxViewModel2 {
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
