package com.fenlavel.extensions

import app.bridge.protocols.BridgeRegistry
import app.bridge.protocols.BridgeSpec
import app.bridge.protocols.DefaultBridge
import com.fenlavel.bridge.BridgeProtocol

/** The chat networks (bridge specs) by the protocol ids rooms and files carry. */
object BridgeNetworks {
    /** The network of a protocol id ("whatsapp", "imessagego", ...); the default bridge for an unknown or missing one. */
    fun fromProtocol(protocol: String?): BridgeSpec =
        BridgeProtocol.entries.firstOrNull { it.id == protocol }?.let { BridgeRegistry.bridgesByProtocol[it] } ?: DefaultBridge
}
