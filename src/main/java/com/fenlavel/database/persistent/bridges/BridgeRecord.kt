package com.fenlavel.database.persistent.bridges

/** A bridge the chat SDK runs on this device: its id, its name, and the state it reports (JSON). */
data class BridgeRecord(
    val bridgeId: String,
    val displayName: String,
    val state: String?,
)
