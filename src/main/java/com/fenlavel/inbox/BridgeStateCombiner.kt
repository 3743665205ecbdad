/*
 * Pairs the bridge account states with the lifecycle state, unchanged, so both can pass on
 * together as one value.
 */
package com.fenlavel.inbox

import androidx.lifecycle.Lifecycle
import com.fenlavel.database.persistent.bridges.BridgeAccountState

class BridgeStateCombiner {
    operator fun invoke(
        bridgeAccountStates: List<BridgeAccountState>,
        lifecycleState: Lifecycle.State,
    ): Pair<List<BridgeAccountState>, Lifecycle.State> = bridgeAccountStates to lifecycleState
}
