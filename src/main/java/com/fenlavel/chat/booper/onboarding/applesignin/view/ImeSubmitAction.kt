/*
 * Keyboard action that sends the typed email and password to submitAppleId as AppleCredentials,
 * unless the relogin state is InProgress.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import h7.AppleCredentials
import l7.AppleReloginState
import l7.InProgress

private class ImeSubmitAction(
  private val state: AppleReloginState,
  private val submitAppleId: (AppleCredentials) -> Unit,
  private val emailState: MutableState<TextFieldValue>,
  private val passwordState: MutableState<TextFieldValue>,
) : (KeyboardActionScope) -> Unit {
  override fun invoke(p1: KeyboardActionScope) {
    // The state is the one captured when this instance was built and is not read again when the
    // key is pressed. While that state is InProgress, the press does nothing.
    if (state !is InProgress) {
      // Both fields are trimmed, including the password, so an input of " pw1 " is sent as "pw1".
      submitAppleId(
        AppleCredentials(
          email = emailState.value.text.trim(),
          password = passwordState.value.text.trim(),
        )
      )
    }
  }
}
