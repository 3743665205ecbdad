/*
 * Callback that emits ShowQrCode with its transaction ID and QR bytes and returns tryEmit's
 * result.
 */
package com.fenlavel.chat.booper.matrix

class ShowQrCodeAction(
  private val bridge: FFIBridge,
  private val txnID: String,
  private val data: ByteArray,
) : () -> Boolean {
  override fun invoke(): Boolean =
    bridge.eventFlow.tryEmit(VerificationEvent.ShowQrCode(txnID, data))
}
