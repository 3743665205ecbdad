/*
 * Removes one tag from one room by passing both values to the SDK held by the bridge.
 */
package com.fenlavel.chat.booper.matrix

import kotlinx.coroutines.CoroutineScope

internal class FFIBridgeDeleteRoomTag2(
    private val bridge: FFIBridge,
    private val roomId: String,
    private val tag: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        bridge.sdk.deleteRoomTag(
            roomId,
            tag
        );
    }
}
