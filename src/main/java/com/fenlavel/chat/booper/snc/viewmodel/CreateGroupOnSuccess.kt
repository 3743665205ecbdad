/*
 * Clears isLoading in the UI state, then hands roomId to model.navigateToRoom.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun createGroupOnSuccess(model: StartNewChatViewModel, roomId: String) {
    model._uiStateFlow.update {
        it.copy(
            isLoading = false,
        )
    }
    model.navigateToRoom(roomId)
}
