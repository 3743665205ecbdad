package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import app.inbox.InboxPreview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Both casts throw ClassCastException unless the values hold a ShareSheetStateHolder and a
 * ConversationRepository.
 */
suspend fun InboxViewModel.sendMessageToShareSheet(
    state: MessageComposerStateHolder,
    navigate: (NavigationRoute) -> Unit,
    onMultiShareFinished: () -> Unit,
) {
    (chatLazy.value as ShareSheetStateHolder).sendSeparately(
        state = state,
        voiceRecorderStateHolder = (conversationRepository.value as ConversationRepository).voiceRecorderStateHolder("sharesheet", null),
        draftState = state.draftState.value,
        onNavigate = { onShareNavigate(this, navigate, it) },
        onMultiShareFinished = { i, chats -> onChatsUpdated(this, onMultiShareFinished, i, chats) },
    )
}

private fun onChatsUpdated(
    model: InboxViewModel,
    onMultiShareFinished: () -> Unit,
    i: Int,
    chats: ImmutableList<InboxPreview>,
) {
    // Order: shared chats go to dismissState, the inbox leaves its current mode, then the caller's
    // callback runs.
    model.dismissState.value = chats.map { it.id }.toImmutableList()
    model.returnToRegularInboxMode()
    onMultiShareFinished()
}

private fun onShareNavigate(
    model: InboxViewModel,
    navigate: (NavigationRoute) -> Unit,
    it: NavigationRoute,
) {
    // Search focus is set before navigate runs.
    model.setSearchFocused(true)
    navigate(it)
}
