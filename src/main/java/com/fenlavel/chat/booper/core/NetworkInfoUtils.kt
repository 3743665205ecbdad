package com.fenlavel.chat.booper.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * The network an operation started on, for its analytics: the active network, its description
 * (see [getNetworkType]) and the time it was read.
 */
data class NetworkAnalyticsInitialInfo(
    val network: Network?,
    val description: String,
    val startTs: Long,
)

object NetworkInfoUtils {
    fun describe(manager: ConnectivityManager, network: Network): String = getNetworkType(manager, network)

    /** The active network now; "No ConnectivityManager" or "null" where there is none. */
    fun getInitialNetworkInfo(context: Context): NetworkAnalyticsInitialInfo {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val network = manager?.activeNetwork
        val description = when {
            manager == null -> "No ConnectivityManager"
            network == null -> "null"
            else -> describe(manager, network)
        }
        return NetworkAnalyticsInitialInfo(network, description, System.currentTimeMillis())
    }

    /** The active network's transport, as a bug report lists it. */
    fun getConnectionType(context: Context): String = getInitialNetworkInfo(context).description
}
