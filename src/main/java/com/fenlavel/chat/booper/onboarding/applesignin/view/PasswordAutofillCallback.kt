/*
 * Puts autofilled text into the password field state. Only the text is replaced; the other fields
 * of the current TextFieldValue are kept.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class PasswordAutofillCallback(private val passwordState: MutableState<TextFieldValue>) :
  (String) -> Unit {
  override fun invoke(p1: String) {
    passwordState.value = passwordState.value.copy(text = p1)
  }
}
