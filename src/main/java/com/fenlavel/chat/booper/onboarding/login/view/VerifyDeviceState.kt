package com.fenlavel.chat.booper.onboarding.login.view

/**
 * The states are compared with == when swapping. Data objects and data classes compare by value,
 * but the plain classes here compare by identity, so only the same instance matches.
 */
sealed interface VerifyDeviceState {
  data object Idle : VerifyDeviceState
  data object RequestingQRCodeVerification : VerifyDeviceState
  data object RequestingEmojiVerification : VerifyDeviceState
  data object RequestingIpcVerification : VerifyDeviceState
  class PendingTransactionState(override val activeTransactionId: String) : VerifyDeviceState, TransactionIdHolder
  class PendingTransactionWithFlag(override val activeTransactionId: String, val hasNotUsedEmojiYet: Boolean) : VerifyDeviceState, TransactionIdHolder
  class ActiveTransactionState(override val activeTransactionId: String) : VerifyDeviceState, TransactionIdHolder
  class ActiveTransactionWithFlag(override val activeTransactionId: String, val hasNotUsedEmojiYet: Boolean) : VerifyDeviceState, TransactionIdHolder
  class SasTransactionState(override val activeTransactionId: String): VerifyDeviceState, TransactionIdHolder
  /**
   * This is a data class, so equality also compares emojis, not just the transaction id.
   */
  data class VerifyingEmojiSAS(
    override val activeTransactionId: String,
    val emojis: String
  ) : VerifyDeviceState, TransactionIdHolder
  data object ForceManualRecoveryCodeInput : VerifyDeviceState
  data object ExplainIpcVerificationSuccess : VerifyDeviceState
  data object Done : VerifyDeviceState
  data class Error(val type: QrLoginResult) : VerifyDeviceState
}
