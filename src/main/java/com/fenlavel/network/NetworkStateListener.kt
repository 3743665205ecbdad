/*
 * Follows the device's default network through ConnectivityManager callbacks and passes connect
 * and disconnect changes to the WorkerlessManager constraints and to BeeperSdk. onAvailable and
 * onLost share activeNetworkCount, so only a move from zero to one network pushes the connected
 * state, and only a drop to zero or below pushes the disconnected state. Capability changes update
 * the transport constraint on their own, and onAvailable also refreshes the background restriction
 * flow held by NetworkStateReceiver.
 */
package com.fenlavel.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.fenlavel.chat.booper.core.work.ConnectivityUpdate
import com.fenlavel.chat.booper.core.work.WorkerlessManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class NetworkStateListener : ConnectivityManager.NetworkCallback(), KoinComponent {
    private val tag = "NetworkStateListener"
    private val beeperSdk by inject<BeeperSdk>()
    private val stateReceiver by inject<NetworkStateReceiver>()
    private val workerlessManager by inject<WorkerlessManager>()
    private val connectivityManager: ConnectivityManager =
        get<Context>().applicationContext.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
    /**
     * Counts networks reported available and not yet lost; it is read and changed only inside
     * synchronized blocks, so the zero check and the update that follows it happen together.
     */
    private val activeNetworkCount = AtomicInteger(0)

    // The Application starts and stops the listening.
    fun startListening() = connectivityManager.registerDefaultNetworkCallback(this)

    fun stopListening() = connectivityManager.unregisterNetworkCallback(this)

    override fun onAvailable(network: Network) {
        logi(tag) { "Got network available: $network" }

        synchronized(activeNetworkCount) {
            // getAndIncrement returns the old value, so with two networks the first call goes from
            // 0 to 1 and launches the connected update, while the second goes from 1 to 2 and
            // launches nothing.
            if (activeNetworkCount.getAndIncrement() == 0) {
                GlobalScope.launch {
                    workerlessManager.updateConstraints(launchPending = true) { it.copy(connected = true) }
                    beeperSdk.updateNetworkState(true)
                    beeperSdk.refreshConnections()
                }
            }
        }

        // Refresh the background data restriction state
        stateReceiver._restrictedState.value = stateReceiver.tool.isBackgroundRestricted()
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        GlobalScope.launch {
            // hasTransport is true only for a Wi-Fi transport, and it also decides whether pending
            // work is launched.
            val hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            workerlessManager.updateConstraints(
                launchPending = hasTransport,
                ConnectivityUpdate(hasTransport = hasTransport)
            )
        }
    }

    override fun onLost(network: Network) {
        logi(tag) { "Lost connection to the network $network" }

        synchronized(activeNetworkCount) {
            val networkCount = activeNetworkCount.decrementAndGet()
            if (networkCount < 0) {
                // keep the counter from going negative
                activeNetworkCount.set(0)
            }

            // For example, a drop from 2 to 1 does nothing and a drop from 1 to 0 pushes the
            // disconnected state; an unmatched onLost at 0 gives -1, which is reset to 0 above and
            // still pushes that state.
            if (networkCount <= 0) {
                GlobalScope.launch {
                    workerlessManager.updateConstraints(
                        launchPending = false,
                    ) { it.copy(connected = false, wifi = false) }
                    beeperSdk.updateNetworkState(false)
                    beeperSdk.refreshConnections()
                }
            }
        }
    }
}
