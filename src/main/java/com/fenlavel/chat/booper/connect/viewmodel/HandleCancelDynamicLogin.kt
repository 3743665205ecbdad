/*
 * Cancels an in-progress dynamic login through the local repository for local networks or the
 * cloud repository for all others, then clears the in-progress sign-in state.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.Network

private suspend fun ConnectViewModel.handleCancelDynamicLogin(event: ConnectEvent) {
    event as ConnectEvent.CancelDynamicLogin
    when (event.network) {
        is Network.Local -> localChatNetworkRepository.cancelLoginSession(event.network)
        else -> cloudChatNetworkRepository.cancelLoginSession(event.network)
    }
    clearInProgressSignIn("CancelDynamicLogin")
}
