package com.fenlavel.chat.booper.inbox.viewmodel

/** The connected bridge accounts and their capabilities that the contact search works with. */
data class BridgeMetadataState(
    val bridgeMeta: ConnectedBridgeMetadata = ConnectedBridgeMetadata(),
)
