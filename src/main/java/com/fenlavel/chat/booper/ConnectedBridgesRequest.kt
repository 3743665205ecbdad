/*
 * Maps the given bridges to their ids for W4.a_2 and selects the CONNECTED_BRIDGES relay type.
 */
package com.fenlavel.chat.booper

import com.fenlavel.database.persistent.bridges.BridgeEntity
import com.fenlavel.relay.comms.RelayDataType

internal fun connectedBridgesRequest(bridges: Iterable<BridgeEntity>) {
    W4.a_2(bridges.map { it.id })
    val type = RelayDataType.CONNECTED_BRIDGES
    throw NullPointerException()
}
