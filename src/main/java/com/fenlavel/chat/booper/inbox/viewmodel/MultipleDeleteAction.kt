/*
 * Deletes each selected chat in turn, awaiting each call, then leaves inbox mode after all
 * deletions return.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal class MultipleDeleteAction(
    private val selections: List<Int>,
    private val model: HubViewModel,
) {
    suspend fun run() {
        selections.forEach { chatId -> model.inboxActionRepository.deleteChat(chatId) }
        model.clearInboxMode()
    }
}
