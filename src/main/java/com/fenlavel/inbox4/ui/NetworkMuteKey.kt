package com.fenlavel.inbox4.ui

/**
 * Composite key of a bridge and an account, used to group rows for per-network mute.
 */
data class NetworkMuteKey(val bridgeKey: String, val accountId: String)
