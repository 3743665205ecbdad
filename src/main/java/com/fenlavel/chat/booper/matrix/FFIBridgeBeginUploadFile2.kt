/*
 * Asks the SDK's matrix interface to begin a file upload for one room and returns its string
 * result.
 */
package com.fenlavel.chat.booper.matrix

import kotlinx.coroutines.CoroutineScope

internal class FFIBridgeBeginUploadFile2(
    private val bridge: FFIBridge,
    private val roomId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): String {
        return bridge.sdk.matrix.beginFileUpload(roomId);
    }
}
