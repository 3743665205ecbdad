/*
 * Sends a read receipt for one event and suspends on the SDK callback, then checks the reply for
 * an error.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.suspendCancellableCoroutine
import shared.Callback
import shared.Handle
import shared.SDKReturnBytes

internal suspend fun FFIBeeperSdk.sendReceipt(roomID: String, eventID: String) {
    val resp = suspendCancellableCoroutine<SDKReturnBytes?> { cont ->
        val handle = sendReceiptHandle(roomID, eventID, ContinuationCallback(cont))
        // Registered once the request has started, so cancelling the coroutine also cancels the
        // SDK request.
        cont.invokeOnCancellation(handle.asCancellationHandler())
    }
    FfiBridgeUtils.checkResponseError(resp)
}

// sendReceiptHandle sends a read receipt for the given event in the given room.
private fun FFIBeeperSdk.sendReceiptHandle(roomID: String, eventID: String, cb: Callback): Handle {
    return api.sendReadReceipt(roomID, eventID, cb)
}
