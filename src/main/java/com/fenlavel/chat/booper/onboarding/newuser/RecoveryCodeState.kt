/*
 * Lists the stages of generating, saving and confirming a recovery code, including a
 * reauthentication branch. The two data classes override toString, so logging them prints lengths
 * and presence flags. Their codes and messages never appear in the output.
 */
package com.fenlavel.chat.booper.onboarding.newuser

sealed class RecoveryCodeState {
  data object Loading : RecoveryCodeState()

  data class Generated(
    val code: String,
    val supportsPasswordManager: Boolean,
    val savingMethod: SavingMethod,
    val errorMessage: String? = null,
    val infoMessage: String? = null,
  ) : RecoveryCodeState() {
    override fun toString(): String {
      return "Generated(" +
        "codeLength: ${code.length}, " +
        "supportsPasswordManager: $supportsPasswordManager, " +
        "savingMethod: $savingMethod, " +
        "hasError: ${errorMessage != null}, " +
        "hasInfo: ${infoMessage != null}" +
        ")"
    }
  }

  data object Done : RecoveryCodeState()

  data object Error : RecoveryCodeState()

  data object Confirming : RecoveryCodeState()

  data object Generating : RecoveryCodeState()

  data object Reauthenticating : RecoveryCodeState()

  data class ReauthRequired(
    val recoveryCode: String,
    val supportsPasswordManager: Boolean,
    val email: String,
    val loginRequest: String,
    val code: String,
    val errorMessage: String?,
    val submitInProgress: Boolean,
  ) : RecoveryCodeState() {
    /**
     * The email is printed as is, while loginRequest is replaced with a fixed marker. For both
     * codes, only the length is shown.
     */
    override fun toString(): String {
      return "ReauthRequired(" +
        "recoveryCodeLength: ${recoveryCode.length}, " +
        "email: $email, " +
        "loginRequest: <redacted>, " +
        "codeLength: ${code.length}, " +
        "hasError: ${errorMessage != null}, " +
        "submitInProgress: $submitInProgress" +
        ")"
    }
  }
}
