package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.Network

/** Deletes all data for a local bridge. */
internal suspend fun ConnectViewModel.deleteAllLocalBridge(event: ConnectEvent, accountId: String): Boolean =
    localChatNetworkRepository.deleteAll(
        network = (event as ConnectEvent.DeleteBridge).chatNetwork as Network.Local,
        remoteId = accountId,
    )
