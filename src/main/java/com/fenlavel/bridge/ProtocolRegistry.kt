/*
 * Resolves ids to BridgeProtocol through a map built once; null or unknown ids give BEEPER.
 */
package com.fenlavel.bridge

public object ProtocolRegistry {
    private val byId: Map<String, BridgeProtocol> =
        BridgeProtocol.entries.associateBy { it.id }

    public fun fromId(id: String?): BridgeProtocol =
        id?.let { byId[it] } ?: BridgeProtocol.BEEPER
}
