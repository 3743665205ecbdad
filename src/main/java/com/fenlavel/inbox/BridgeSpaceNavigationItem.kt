package com.fenlavel.inbox

/** A navigable bridge-space entry. */
data class BridgeSpaceNavigationItem(
    val id: String,
    val title: String?,
    val avatarUrl: String?,
    val bridgeName: String,
    val protocol: String?,
    val perBridgeAccountId: String?,
    val loginId: String?,
    val compositeAccountId: String?,
)
