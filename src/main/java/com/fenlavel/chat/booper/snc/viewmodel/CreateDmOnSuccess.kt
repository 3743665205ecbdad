/*
 * Clears isLoading first, then passes the new room id to model.navigateToRoom; this is
 * createDmBlock's success callback.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun createDmOnSuccess(model: StartNewChatViewModel, roomId: String) {
    model._uiStateFlow.update {
        it.copy(
            isLoading = false,
        )
    }
    model.navigateToRoom(roomId)
}
