/*
 * Refreshes bridge data from the SDK: fetched account states are stored first, then capabilities
 * are refreshed for each distinct bridge ID among them; a null fetch logs an error and changes
 * nothing.
 */
package com.fenlavel.chat.booper

import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.google.android.gms.internal.mlkit_common.r_2
import qs.Logger2

internal suspend fun syncBridgeCapabilities(
    sdk: BeeperSdk,
    application: BooperApplication,
) {
    val state = sdk.fetchBridgeAccountStates()
    if (state == null) {
        Logger2.error("Unexpected -> null bridge account states")
        return
    }
    val states = state
    // Step 1: Update account states
    val accounts =
        r_2.m(application)
            .get<Any>(BridgeAccountStateRepository::class, null, null) as BridgeAccountStateRepository
    accounts.updateBridgeAccountStates(states)

    // Derive bridge IDs for capabilities refresh
    val bridgeIds = states.map { accountState -> accountState.bridgeID }.distinct()
    // Step 2: Refresh capabilities
    if (bridgeIds.isNotEmpty()) {
        val capabilities =
            r_2.m(application)
                .get<Any>(NetworkCapabilitiesRepository::class, null, null) as NetworkCapabilitiesRepository
        capabilities.refreshAllCapabilities(bridgeIds)
    }
}
