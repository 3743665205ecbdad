package com.fenlavel.database.persistent.matrix.members

// Data class for sender with bridge information
data class SenderWithBridgeInfo(
    val senderId: String,
    val effectiveDisplayName: String,
    val avatarUrl: String?,
    val protocol: String?,
    val bridgeId: String?,
    val accountId: String?
)
