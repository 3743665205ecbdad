/*
 * Disconnects one account of a local network through the local repository and returns the
 * repository's result.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.Network

/** Disconnects a local bridge. */
internal suspend fun ConnectViewModel.disconnectLocalBridge(event: ConnectEvent): Boolean {
    // Throws if the event carries no account.
    val accountId = (event as ConnectEvent.DeleteBridge).networkItemAccount?.accountId!!
    return localChatNetworkRepository.disconnect(
        network = event.chatNetwork as Network.Local,
        remoteId = accountId,
    )
}
