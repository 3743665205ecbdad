/*
 * Callback that emits QrCodeScanned for its transaction ID and returns whether tryEmit accepted
 * the event.
 */
package com.fenlavel.chat.booper.matrix

class QrCodeScannedAction(
  private val bridge: FFIBridge,
  private val txnID: String,
) : () -> Boolean {
  override fun invoke(): Boolean =
    bridge.eventFlow.tryEmit(VerificationEvent.QrCodeScanned(txnID))
}
