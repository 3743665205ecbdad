/*
 * Lists the device-verification states the view model's state can hold. Because it is a sealed
 * interface, an exhaustive when over it needs no else branch. Six states carry a transaction id
 * through TransactionIdHolder, and ErrorState carries a QrLoginResult.
 */
package com.fenlavel.chat.booper.onboarding.login.view

sealed interface VerifyDeviceState {
  data object IdleState : VerifyDeviceState
  data object RequestingQrState : VerifyDeviceState
  data object RequestingEmojiState : VerifyDeviceState
  data object RequestingIpcState : VerifyDeviceState
  /**
   * This is a plain class, not a data class, so equality is by identity. Two instances with the
   * same transactionId are unequal, and a state == check matches only the same object. The same
   * holds for the three plain classes below it.
   */
  class PendingTransactionState(override val transactionId: String) : VerifyDeviceState, TransactionIdHolder
  class PendingTransactionWithFlag(override val transactionId: String, val flag: Boolean) : VerifyDeviceState, TransactionIdHolder
  class ActiveTransactionState(override val transactionId: String) : VerifyDeviceState, TransactionIdHolder
  class ActiveTransactionWithFlag(override val transactionId: String, val flag: Boolean) : VerifyDeviceState, TransactionIdHolder
  class SasTransactionState(override val transactionId: String): VerifyDeviceState, TransactionIdHolder
  /**
   * This is a data class, so equality also compares the emoji payload, not just the transaction id.
   */
  data class VerifyingEmojiSasState(
    override val transactionId: String,
    val emojiPayload: String
  ) : VerifyDeviceState, TransactionIdHolder
  data object ForceManualRecoveryCodeInput : VerifyDeviceState
  data object ExplainIpcSuccessState : VerifyDeviceState
  data object DoneState : VerifyDeviceState
  data class ErrorState(val type: QrLoginResult) : VerifyDeviceState
}
