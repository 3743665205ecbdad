/*
 * Bridges the SDK's callback interface to a suspended coroutine by resuming it with the callback's
 * result.
 */
package com.fenlavel.chat.booper.sdk

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import shared.Callback
import shared.SDKReturnBytes

class ContinuationCallback(val continuation: CancellableContinuation<SDKReturnBytes>) : Callback {
    override fun callback(res: SDKReturnBytes?) {
        // A null result becomes an empty SDKReturnBytes, and a continuation already cancelled or
        // resumed is left untouched.
        val result = res ?: SDKReturnBytes()
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
