/*
 * Pairs each bridge state with every entity sharing its bridgeId, keeping the input order of
 * states.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.collections.immutable.toImmutableList

fun List<BridgeState>.bridgeStateWithRemoteStates(bridgeEntities: List<BridgeEntity>): List<BridgeStateWithRemoteStates> {
    return this.map { bridgeState ->
        val remotes = bridgeEntities.filter { it.bridgeId == bridgeState.bridgeId }
        BridgeStateWithRemoteStates(bridgeState = bridgeState, remoteStates = remotes.toImmutableList())
    }
}
