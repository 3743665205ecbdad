package com.fenlavel.chat.booper.bridges.api

/** Lightweight [BridgeApi] carrying only the bridge name. */
class NamedBridge(private val bridgeName: String) : BridgeApi {
    /**
     * Returns the constructor name unchanged; no lookup or validation happens here.
     */
    override fun getBridgeName(): String = bridgeName
}
