/*
 * Callback that emits VerificationCancelled for its transaction ID and returns whether tryEmit
 * accepted the event.
 */
package com.fenlavel.chat.booper.matrix

class VerificationCancelledAction(
  private val bridge: FFIBridge,
  private val txnID: String,
  private val code: String,
  private val reason: String,
) : () -> Boolean {
  override fun invoke(): Boolean =
    bridge.eventFlow.tryEmit(VerificationEvent.VerificationCancelled(txnID))
}
