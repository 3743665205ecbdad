/*
 * Sends a typing notice through the native api and suspends until its callback resumes the
 * coroutine. Cancelling the coroutine cancels the native handle, and the returned bytes are passed
 * to checkResponseError.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.suspendCancellableCoroutine
import shared.SDKReturnBytes

internal suspend fun FFIBeeperSdk.runUserTyping(roomId: String, typing: Boolean, timeoutMs: Long) {
    val response = suspendCancellableCoroutine<SDKReturnBytes> { cont ->
        val handle = api.userTyping(roomId, typing, timeoutMs, ContinuationCallback(cont))
        cont.invokeOnCancellation { handle.cancel() }
    }
    checkResponseError(response)
}
