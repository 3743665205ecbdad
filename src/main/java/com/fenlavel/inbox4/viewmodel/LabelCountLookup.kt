/*
 * Reads the sync repository's label count for the space id of a LeaveSpaceLabel action; any other
 * action type throws at the cast.
 */
package com.fenlavel.inbox4.viewmodel

internal class LabelCountLookup(
    private val viewModel: ChatListViewModel,
    private val event: InboxAction,
) {
    suspend fun invoke(): Int {
        val chatListViewModel = viewModel
        return chatListViewModel.syncRepository.value.getLabelCount((event as InboxAction.LeaveSpaceLabel).spaceId)
    }
}
