/*
 * Puts autofilled text into the email field state. Only the text is replaced; the other fields of
 * the current TextFieldValue are kept.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class EmailAutofillCallback(private val emailState: MutableState<TextFieldValue>) :
  (String) -> Unit {
  override fun invoke(p1: String) {
    emailState.value = emailState.value.copy(text = p1)
  }
}
