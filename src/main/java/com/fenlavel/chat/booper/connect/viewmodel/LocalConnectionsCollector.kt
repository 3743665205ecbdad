/*
 * Stores every local bridge state on the view model, then keeps in account list info only the
 * states whose device id differs from the SDK's current one.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import collections.toImmutableList
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity
import kotlinx.coroutines.flow.update

internal class LocalConnectionsCollector(private val viewModel: ConnectViewModel) {

    suspend fun invoke(localBridgeStates: List<LocalBridgeStateEntity>) {
        viewModel.localConnections.value = localBridgeStates
        // Read once per call, so a later device id change applies only to the next list.
        val deviceId = viewModel.beeperSdk.sdkState().value.deviceId
        // Keep only the connections that belong to other devices.
        val deviceAccounts = localBridgeStates.filter {
            it.deviceId != deviceId
        }
        viewModel.getAccountListInfoState().update { info ->
            info.copy(localBridgeStates = deviceAccounts.toImmutableList())
        }
    }
}
