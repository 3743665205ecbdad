/*
 * Holds what one network row shows: bridge key, drawable icon resource, title, network, visual
 * state, account, and a mute flag defaulting to false.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import androidx.annotation.DrawableRes
import com.fenlavel.chat.booper.connect.model.Network

data class NetworkItemWithAccount(
    val bridgeKey: String,
    @DrawableRes val icon: Int,
    val title: String,
    val network: Network,
    val state: NetworkState,
    val account: NetworkItemAccount,
    val isMuted: Boolean = false,
)
