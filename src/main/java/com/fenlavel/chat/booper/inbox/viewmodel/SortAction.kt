/*
 * Runs the hub view model's chat sort, passing null for both arguments.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

private class SortAction(
    private val model: HubViewModel,
) {
    suspend fun run() = model.sortChats(null, null)
}
