/*
 * Sets isLoading false, then passes roomId to model.navigateToRoom; the body is the same as
 * createGroupOnSuccess.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun createGroupOnNavigate(model: StartNewChatViewModel, roomId: String) {
    model._uiStateFlow.update {
        it.copy(
            isLoading = false,
        )
    }
    model.navigateToRoom(roomId)
}
