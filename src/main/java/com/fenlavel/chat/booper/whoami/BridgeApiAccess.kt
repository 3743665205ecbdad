/*
 * Pairs a bridge API URL with an access token; equality compares both.
 */
package com.fenlavel.chat.booper.whoami

data class BridgeApiAccess(
    val bridgeApiUrl: String,
    val accessToken: String
)
