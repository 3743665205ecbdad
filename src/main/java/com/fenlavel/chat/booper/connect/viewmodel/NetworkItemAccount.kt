/*
 * Holds one account's display data: its devices, a NetworkAccountState, an optional thisDeviceId
 * and three flags, only isDisabled defaulting to false.
 */
package com.fenlavel.chat.booper.connect.viewmodel

data class NetworkItemAccount(
    val accountId: String,
    val networkTitle: String,
    val accountName: String,
    val ownerName: String?,
    val avatar: String?,
    val state: NetworkAccountState,
    val devices: List<NetworkItemDevice>,
    val thisDeviceId: String?,
    val isLocal: Boolean,
    val isSelfHosted: Boolean,
    val isDisabled: Boolean = false
)
