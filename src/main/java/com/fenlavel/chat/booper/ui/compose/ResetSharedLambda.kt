/*
 * Calls reset on the held shared view model each time it is invoked.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.shared.SharedViewModel

internal class ResetSharedLambda(private val sharedViewModel: SharedViewModel): () -> Unit {
  override operator fun invoke() {
    sharedViewModel.reset()
  }
}
