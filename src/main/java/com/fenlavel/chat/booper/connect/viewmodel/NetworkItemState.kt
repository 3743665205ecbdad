/*
 * Describes one immutable row: a Network with its bridge key, icon drawable resource, title,
 * NetworkState and an optional NetworkItemAccount.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import androidx.annotation.DrawableRes
import com.fenlavel.chat.booper.connect.model.Network

data class NetworkItemState(
    val bridgeKey: String,
    @DrawableRes
    val icon: Int,
    val title: String,
    val network: Network,
    val state: NetworkState,
    val account: NetworkItemAccount?,
)
