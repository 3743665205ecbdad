/*
 * Callback that emits VerificationDone for its transaction ID and returns whether tryEmit accepted
 * the event.
 */
package com.fenlavel.chat.booper.matrix

class VerificationDoneAction(
  private val bridge: FFIBridge,
  private val txnID: String,
) : () -> Boolean {
  override fun invoke(): Boolean =
    bridge.eventFlow.tryEmit(VerificationEvent.VerificationDone(txnID))
}
