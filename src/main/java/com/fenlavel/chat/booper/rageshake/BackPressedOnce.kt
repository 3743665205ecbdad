/*
 * Wraps a back callback so it runs only while the shared flag is false; the first run sets the
 * flag, which blocks later calls.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class BackPressedOnce(
    private val onBackPressed: () -> Unit,
    private val backPressedDelegate: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
    if (!backPressedDelegate.value) {
      backPressedDelegate.value = true
      onBackPressed.invoke()
    }
  }
}
