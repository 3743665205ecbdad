package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.inbox.model.NewUiContact

/**
 * Builds four step callbacks from the same viewModel. Only step4 gets navigate, so navigation can
 * only start from the final step.
 */
suspend fun startNewChat(
    network: NewUiContact.ContactNetwork,
    viewModel: InboxAuxiliarySearchViewModel,
    navigate: (NavigationRoute) -> Unit
) {
    val details = network.toContactDetails()
    viewModel.getGroupChatStarter().maybeCreateDM(
        sender = details.sender,
        senderId = details.senderId,
        recipientId = details.recipientId,
        accountId = network.accountId,
        step1 = startNewChatStep1(viewModel),
        step2 = startNewChatStep2(viewModel),
        step3 = startNewChatStep3(viewModel),
        step4 = startNewChatStep4(viewModel, navigate)
    )
}
