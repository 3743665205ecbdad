/*
 * Carries a room's bridge metadata; every field except roomId may be null.
 */
package com.fenlavel.database.persistent.matrix.rooms

data class RoomBridgeInfo(
    val roomId: String,
    val roomType: String?,
    val bridgeName: String?,
    val protocol: String?,
    val networkId: String?,
    val senderId: String?,
    val accountId: String?,
    val loginId: String?,
)
