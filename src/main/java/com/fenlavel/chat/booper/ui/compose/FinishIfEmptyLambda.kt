package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.o_2

/**
 * Delegates to finishIfBackStackEmpty with the controller captured at construction time.
 */
internal class FinishIfEmptyLambda(private val navController: o_2): () -> Unit {
  override operator fun invoke() {
    navController.finishIfBackStackEmpty()
  }
}
