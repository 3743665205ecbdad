package com.fenlavel.database.persistent.matrix.members

/**
 * An own sender row of a local bridge's room together with the room's bridge fields:
 * [persistedAccountId] is the account the Sender row stores, [accountId] the room's.
 */
data class LocalSenderBridgeInfo(
    val roomId: String,
    val roomType: String?,
    val bridgeName: String?,
    val protocol: String?,
    val networkId: String?,
    val senderId: String?,
    val persistedAccountId: String?,
    val accountId: String?,
    val loginId: String?,
)
