/*
 * Flips the shared password visibility flag on each call, so two calls bring back the starting
 * value.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState

private class TogglePasswordVisibility(private val passwordVisible: MutableState<Boolean>) :
  () -> Unit {
  override fun invoke() {
    passwordVisible.value = !passwordVisible.value
  }
}
