/*
 * Leaves each selected room in list order, then returns the inbox to regular mode.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal suspend fun leaveSelectedRooms(viewModel: InboxViewModel, selections: List<Int>) {
    selections.forEach { idx -> viewModel.inboxActionRepository.leaveRoom(idx) }
    viewModel.returnToRegularInboxMode()
}
