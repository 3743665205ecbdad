package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.inbox.model.NewUiContact

/**
 * Starts (or opens) the DM on the network; the four callbacks act on the same viewModel and only
 * the room-created one navigates.
 */
suspend fun startNewChat(
    network: NewUiContact.ContactNetwork,
    viewModel: InboxAuxiliarySearchViewModel,
    navigate: (NavigationRoute) -> Unit
) {
    val details = network.contactDetails
    viewModel.startNewChatHelper.maybeCreateDM(
        mxId = details.userMxid,
        personId = details.identifier,
        bridgeId = details.bridgeId,
        accountId = network.accountId,
        onStart = { viewModel.setCreatingNewChat() },
        onError = { e -> viewModel.showNewChatError(e) },
        onComplete = { viewModel.clearNewChatCreating() },
        onRoomCreated = { roomId -> if (roomId != null) viewModel.openNewChatByRoomId(roomId, navigate) }
    )
}
