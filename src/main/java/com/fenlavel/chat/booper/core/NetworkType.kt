package com.fenlavel.chat.booper.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * The transport a network runs over, as diagnostics print it: "wifi", "cellular", "ethernet",
 * "bluetooth", "vpn", "other", or "unknown" when the system reports no capabilities for it.
 */
fun getNetworkType(connectivityManager: ConnectivityManager, network: Network): String {
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "unknown"
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "bluetooth"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
        else -> "other"
    }
}
