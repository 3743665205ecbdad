/*
 * A function object that forwards each call straight to the skip-registration callback.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

private class SkipRegistrationAction(
  private val onSkipRegistrationClicked: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    onSkipRegistrationClicked()
  }
}
