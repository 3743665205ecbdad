/*
 * Handles a DeleteBridge event: it marks the account details as busy, runs the deletion matching
 * the network type and delete action on the IO dispatcher, then returns to the account list and
 * refreshes bridge account states.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.sheet.DeleteAction
import com.fenlavel.chat.booper.core.CoroutineScopes
import kotlinx.coroutines.withContext

internal suspend fun ConnectViewModel.handleDeleteBridge(event: ConnectEvent) {
    event as ConnectEvent.DeleteBridge
    if (event.chatNetwork is Network.Local) {
        setAccountDetailsThinking()
        when (event.deleteAction) {
            // Local networks keep no cloud data, yet the screen still shows busy and then
            // navigates back.
            DeleteAction.DELETE_CLOUD -> {
                // Nothing to delete here for a local network
            }
            DeleteAction.DELETE_LOCAL -> {
                withContext(CoroutineScopes.ioDispatcher) {
                    disconnectLocalBridge(event)
                }
            }
            DeleteAction.DELETE_ALL_LOCAL -> {
                val accountId = event.networkItemAccount?.accountId!!
                withContext(CoroutineScopes.ioDispatcher) {
                    deleteAllLocalBridge(event, accountId)
                }
            }
        }
    } else {
        setAccountDetailsThinking()
        withContext(CoroutineScopes.ioDispatcher) {
            deleteCloudBridge(event)
        }
    }

    // Runs only after the deletion finishes, since withContext suspends until its block returns.
    navBackToAccountList("DeleteBridge result")
    bridgeAccountStateChanges.refresh()
}
