/*
 * Records how the user saves the recovery code, with flags for password-manager cancellation and
 * manual verification progress.
 */
package com.fenlavel.chat.booper.onboarding.newuser

sealed class SavingMethod {
  data object Unselected : SavingMethod()

  data class PasswordManager(
    val canceled: Boolean = false,
    val firstInit: Boolean = false,
  ) : SavingMethod()

  data class Manual(
    val verifying: Boolean = false,
    val verified: Boolean = false,
    val verificationFailed: Boolean = false,
  ) : SavingMethod()
}
