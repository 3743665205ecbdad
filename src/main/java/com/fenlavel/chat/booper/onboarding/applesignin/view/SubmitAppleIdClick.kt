/*
 * Click handler for the submit button, with the same logic as ImeSubmitAction. Unless the captured
 * state is InProgress, it passes the trimmed email and password text as AppleCredentials to
 * submitAppleId.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import h7.AppleCredentials
import l7.AppleReloginState
import l7.InProgress

private class SubmitAppleIdClick(
  private val state: AppleReloginState,
  private val submitAppleId: (AppleCredentials) -> Unit,
  private val emailState: MutableState<TextFieldValue>,
  private val passwordState: MutableState<TextFieldValue>,
) : () -> Unit {
  override fun invoke() {
    if (state !is InProgress) {
      submitAppleId(
        AppleCredentials(
          email = emailState.value.text.trim(),
          password = passwordState.value.text.trim(),
        )
      )
    }
  }
}
