package com.fenlavel.chat.booper.connect.viewmodel

// A reconnect's own account id wins; otherwise the selected account's id is used.
val ConnectEvent.NetworkSelected.accountId: String?
    get() = (this as? ConnectEvent.NetworkSelected.Reconnect)?.accountId ?: account?.accountId
