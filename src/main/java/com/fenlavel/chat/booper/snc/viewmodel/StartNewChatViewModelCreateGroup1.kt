/*
 * Creates a group from the current selection, or reuses an existing chat, by passing view-model
 * callbacks to createGroupOrFindExisting.
 */
package com.fenlavel.chat.booper.snc.viewmodel

internal suspend fun StartNewChatViewModel.createGroup() {
    createGroupOrFindExisting(
        selected = uiStateFlow.value.selected,
        getOneOnOneRoomId = ::getRoomIdOf1On1Request,
        createGroup = ::createGroupRequest,
        setUiToCreating = ::setUiToCreating,
        navigateToNewChat = ::handleChatNavigation,
        onError = ::handleCreateGroupError
    )
}
