/*
 * Callback that emits ScanQrCode for its transaction ID and returns tryEmit's result.
 */
package com.fenlavel.chat.booper.matrix

class ScanQrCodeAction(
  private val bridge: FFIBridge,
  private val txnID: String,
) : () -> Boolean {
  override fun invoke(): Boolean =
    bridge.eventFlow.tryEmit(VerificationEvent.ScanQrCode(txnID))
}
