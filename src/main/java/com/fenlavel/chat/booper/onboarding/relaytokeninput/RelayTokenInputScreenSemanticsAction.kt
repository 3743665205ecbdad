/*
 * Publishes the shared Measurer as the layout's design info provider in semantics, the same
 * Measurer that measures and places the screen.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class RelayTokenInputScreenSemanticsAction(
  private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(
    semantics: SemanticsPropertyReceiver
  ) {
    semantics.designInfoProvider = measurer
  }
}
