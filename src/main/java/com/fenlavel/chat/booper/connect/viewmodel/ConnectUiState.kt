/*
 * Holds the connect screen's UI snapshot: cloud and local network lists, empty by default, and a
 * carousel navigator.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.ui.CarouselNavigator

data class ConnectUiState(
    val cloudNetworks: List<NetworkItemState> = emptyList(),
    val localNetworks: List<NetworkItemState> = emptyList(),
    val carouselNavigator: CarouselNavigator = CarouselNavigator(),
)
