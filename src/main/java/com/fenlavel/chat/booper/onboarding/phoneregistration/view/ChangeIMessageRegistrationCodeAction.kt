/*
 * Adapts the change-registration-code callback into a function object that forwards each call to
 * it unchanged.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

private class ChangeIMessageRegistrationCodeAction(
  private val onChangeIMessageRegistrationCodeClicked: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    onChangeIMessageRegistrationCodeClicked()
  }
}
