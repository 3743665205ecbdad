package com.fenlavel.chat.booper.core.work

/**
 * The network state change for a network whose capabilities changed: Wi-Fi is up only when the
 * network has a Wi-Fi transport.
 */
class ConnectivityUpdate(
    private val hasTransport: Boolean,
) : (NetworkState2) -> NetworkState2 {
    override fun invoke(state: NetworkState2): NetworkState2 = state.copy(wifi = hasTransport)
}
