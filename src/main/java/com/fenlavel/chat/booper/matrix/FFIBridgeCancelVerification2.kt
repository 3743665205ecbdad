/*
 * Cancels the verification with the given transaction id, passing the code and reason to the SDK's
 * matrix interface unchanged.
 */
package com.fenlavel.chat.booper.matrix

import kotlinx.coroutines.CoroutineScope

internal class FFIBridgeCancelVerification2(
    private val bridge: FFIBridge,
    private val txnId: String,
    private val code: String,
    private val reason: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        bridge.sdk.matrix.cancelVerification(txnId, code, reason);
    }
}
