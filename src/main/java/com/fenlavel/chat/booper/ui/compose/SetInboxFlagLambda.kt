/*
 * Sets inboxFlag on the held shared view model to true whenever invoked; it never clears it.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.shared.SharedViewModel

internal class SetInboxFlagLambda(private val sharedViewModel: SharedViewModel): () -> Unit {
  override operator fun invoke() {
    sharedViewModel.inboxFlag = true
  }
}
