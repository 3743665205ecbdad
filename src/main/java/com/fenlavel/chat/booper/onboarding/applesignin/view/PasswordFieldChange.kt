/*
 * Replaces the whole password field state, including text, selection and composition, with each
 * new value the text field reports.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class PasswordFieldChange(private val passwordState: MutableState<TextFieldValue>) :
  (TextFieldValue) -> Unit {
  override fun invoke(p1: TextFieldValue) {
    passwordState.value = p1
  }
}
