/*
 * Starts direct-message room creation for a contact by passing model.createDmRoom four callbacks,
 * each handled by a sibling helper function.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import com.fenlavel.chat.booper.snc.model.NetworkInfo

internal suspend fun createDmBlock(model: StartNewChatViewModel, contact: NetworkInfo) {
    model.createDmRoom(
        contact = contact,
        onLoadingStart = { createDmLoadingStart(model) },
        onError = { e -> createDmOnError(model, e) },
        onSuccess = { roomId -> createDmOnSuccess(model, roomId) },
        onComplete = { createDmOnComplete(model) },
    )
}
