/*
 * Slides a pair of bridge maps forward: the old second map becomes first and the new map becomes
 * second.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.database.persistent.bridges.BridgeState

internal suspend fun combineConnectedBridges(
    pair: Pair<Map<String, BridgeState>, Map<String, BridgeState>>,
    bridges: Map<String, BridgeState>,
): Pair<Map<String, BridgeState>, Map<String, BridgeState>> {
    // For example, pair (A, B) with bridges C gives (B, C).
    return pair.second to bridges
}
