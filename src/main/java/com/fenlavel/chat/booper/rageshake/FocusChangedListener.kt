/*
 * Copies each focus event's isFocused value into the shared state, so anything reading that state
 * follows focus changes.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Lambda

internal class FocusChangedListener(
  private val focused: MutableState<Boolean>,
) : Lambda<Unit>(1), (FocusState) -> Unit {
  override fun invoke(
    it: FocusState,
  ) {
    focused.value = it.isFocused
  }
}
