/*
 * Holds one network entry to display: bridge key, icon, title, Network and its state.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.Network

data class NetworkItem(
    val bridgeKey: String,
    val icon: Int,
    val title: String,
    val network: Network,
    val state: NetworkState,
)
