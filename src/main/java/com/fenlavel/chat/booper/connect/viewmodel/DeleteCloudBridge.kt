/*
 * Removes cloud bridge data for a DeleteBridge event; any other event type fails the cast. Bridges
 * other than slackgo are deleted whole.
 */
package com.fenlavel.chat.booper.connect.viewmodel

/** Deletes a cloud bridge, either a full bridge or a single Slack account. */
internal suspend fun ConnectViewModel.deleteCloudBridge(event: ConnectEvent) {
    event as ConnectEvent.DeleteBridge

    if (event.chatNetwork.bridgeKey != "slackgo") {
        cloudChatNetworkRepository.deleteBridge(event.chatNetwork.bridgeKey)
        return
    }

    val accountId = event.networkItemAccount.accountId
    val accounts = accountListInfoState.value.bridgeAccountStates["slackgo"] ?: emptyList()
    if (accountId.isEmpty()) return

    // With at most one slackgo account listed, delete the whole bridge; otherwise log out only
    // this account.
    if (accounts.size <= 1) {
        cloudChatNetworkRepository.deleteBridge("slackgo")
    } else {
        cloudChatNetworkRepository.logoutSlackRemote(accountId)
    }
}
