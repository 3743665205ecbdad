/*
 * Callback that emits ShowSas with its transaction ID and emoji string and returns tryEmit's
 * result.
 */
package com.fenlavel.chat.booper.matrix

class ShowSasAction(
  private val bridge: FFIBridge,
  private val txnID: String,
  private val emojis: String,
) : () -> Boolean {
  override fun invoke(): Boolean =
    bridge.eventFlow.tryEmit(VerificationEvent.ShowSas(txnID, emojis))
}
