package com.fenlavel.chat.booper.connect.viewmodel

/**
 * Both lists default to empty, so a fresh state shows no networks.
 */
data class ConnectUiState(
    val cloudNetworks: List<NetworkItemState> = emptyList(),
    val localNetworks: List<NetworkItemState> = emptyList(),
)
