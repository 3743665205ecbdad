/*
 * Replaces the stored connected-bridge map in one atomic state update, and also clears the active
 * setup when its bridge key shows up among the connected bridges.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.database.persistent.bridges.BridgeState
import kotlinx.coroutines.flow.update

internal suspend fun CNDViewModel.updateConnectedBridges(
    bridgeState: Map<String, BridgeState>,
) {
    // With no active setup, the key is null, so nothing matches and only connectedBridges changes.
    state.update { current ->
        val networkToClose = current.activeSetup
        // The active setup is closed once its bridge is connected.
        if (bridgeState.containsKey(networkToClose?.bridgeKey)) {
            current.copy(connectedBridges = bridgeState, activeSetup = null)
        } else {
            current.copy(connectedBridges = bridgeState)
        }
    }
}
