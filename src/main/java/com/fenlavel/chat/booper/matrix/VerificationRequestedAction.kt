/*
 * Callback that logs an incoming verification request, then emits VerificationRequested with the
 * transaction ID and sender and returns tryEmit's result.
 */
package com.fenlavel.chat.booper.matrix

class VerificationRequestedAction(
  private val txnID: String,
  private val from: String,
  private val bridge: FFIBridge,
) : () -> Boolean {
  override fun invoke(): Boolean {
    logger.apply {
      setTag("ffi.verificationRequested")
      debug("Verification requested - $txnID from $from")
    }
    return bridge.eventFlow.tryEmit(VerificationEvent.VerificationRequested(txnID, from))
  }
}
