/*
 * Moves focus to the requester held in the shared state, then shows the software keyboard if a
 * controller exists. The state is read on each call, so the current requester is the one used.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

internal class RequestFocusAndShowKeyboard(
    private val keyboard: SoftwareKeyboardController?,
    private val focusRequester: MutableState<FocusRequester>,
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
    this.focusRequester.value.requestFocus()
    val keyboardController = this.keyboard
    if (keyboardController != null) {
      keyboardController.show()
    }
  }
}
