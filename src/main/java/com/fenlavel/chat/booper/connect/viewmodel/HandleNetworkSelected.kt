package com.fenlavel.chat.booper.connect.viewmodel

private suspend fun ConnectViewModel.handleNetworkSelected(event: ConnectEvent.NetworkSelected) {
    // An account with a device ID counts as managed.
    val isManaged = event.account.thisDeviceId != null
    // Reconnect always signs in again, without asking the repository.
    val isReconnect = event is ConnectEvent.NetworkSelected.Reconnect

    // If no login is needed, just surface the management view.
    val shouldLogin =
        isReconnect ||
            bridgeAccountStateRepository.shouldAttemptLogin(
                bridgeKey = event.network.bridgeKey,
                accountId = event.account?.accountId,
                isManaged = isManaged,
            )
    // Reconnect skips this check and always reaches sign-in.
    if (!shouldLogin) {
        showManagementPane(event.network, event.account)
        return
    }

    // A reconnect signs in as managed even when the account has no device ID.
    initiateSignIn(
        network = event.network,
        account = event.account,
        isManaged = isReconnect || isManaged,
    )
}
