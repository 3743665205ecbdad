/*
 * A callback that, when run, launches a coroutine on the bridge's scope to update one local
 * bridge's state.
 */
package com.fenlavel.chat.booper.matrix

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FFIBridgeFfiLocalBridgeStateUpdated(
    private val bridge: FFIBridge,
    private val bridgeID: String
) : () -> Job {
    /**
     * Returns the launched Job at once, and the update itself runs on the IO dispatcher, so the
     * caller's thread does not wait for it.
     */
    override fun invoke() = bridge.scope.launch {
        withContext(Dispatchers.IO) {
            FFIBridgeUpdateLocalBridgeState2(
                bridge = bridge,
                localBridgeID = bridgeID
            )(this)
            Unit
        }
        Unit
    }
}
