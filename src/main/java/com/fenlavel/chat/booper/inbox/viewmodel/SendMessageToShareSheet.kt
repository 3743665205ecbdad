package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import kotlinx.collections.immutable.ImmutableList

/**
 * Sends the composed message to each chat selected in the share sheet (the view model's share
 * sheet state holder), with the share sheet's voice recorder.
 */
suspend fun InboxViewModel.sendMessageToShareSheet(
    state: MessageComposerStateHolder,
    navigate: (NavigationRoute) -> Unit,
    onMultiShareFinished: () -> Unit,
) {
    shareSheetStateHolder.sendSeparately(
        holder = state,
        holder2 = conversationRepository.voiceRecorderStateHolder("sharesheet", emptyList()),
        composerState = state.draftState.value,
        navigation = InboxNavigationHandler(this, navigate),
        sendHandler = SendMessageHandler(this, onMultiShareFinished),
    )
}

internal fun onChatsUpdated(
    model: InboxViewModel,
    onMultiShareFinished: () -> Unit,
    i: Int,
    chatIds: ImmutableList<Int>,
) {
    // Order: shared chats go to dismissState, the inbox leaves its current mode, then the caller's
    // callback runs.
    model.dismissState.value = chatIds
    model.returnToRegularInboxMode()
    onMultiShareFinished()
}

internal fun onShareNavigate(
    model: InboxViewModel,
    navigate: (NavigationRoute) -> Unit,
    it: NavigationRoute,
) {
    // Search focus is set before navigate runs.
    model.setSearchFocused(true)
    navigate(it)
}
