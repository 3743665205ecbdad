/*
 * Bridge metadata plus flags for a finished capability lookup and for phone or email lookup
 * support, all defaulting to none.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

data class ConnectedBridgeContactState(
    val bridgeCapabilityLookupDone: Boolean = false,
    val connectedBridgeMetadata: ConnectedBridgeMetadata = ConnectedBridgeMetadata(),
    val canLookupByPhone: Boolean = false,
    val canLookupByMail: Boolean = false
)
