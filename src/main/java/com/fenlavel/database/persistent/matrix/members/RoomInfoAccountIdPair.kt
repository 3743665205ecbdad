/*
 * Pairs room bridge info with a sender account id that defaults to null.
 */
package com.fenlavel.database.persistent.matrix.members

import com.fenlavel.database.persistent.matrix.rooms.RoomBridgeInfo

data class RoomInfoAccountIdPair(
    val roomBridgeInfo: RoomBridgeInfo,
    val senderAccountId: String? = null
)
