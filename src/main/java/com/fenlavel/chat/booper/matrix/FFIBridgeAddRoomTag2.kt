/*
 * Forwards a request to put a tag with a numeric order on a room to the SDK held by the bridge.
 */
package com.fenlavel.chat.booper.matrix

import kotlinx.coroutines.CoroutineScope

internal class FFIBridgeAddRoomTag2(
    private val bridge: FFIBridge,
    private val roomId: String,
    private val tag: String,
    private val order: Double
) {
    /**
     * Returns nothing, and any exception from the SDK call reaches the caller.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        bridge.sdk.addRoomTag(
            roomId,
            tag,
            order
        );
    }
}
