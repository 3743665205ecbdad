/*
 * Calls finishIfBackStackEmpty on the held NavHostController each time it is invoked.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController

internal class FinishIfEmptyLambda(private val navController: NavHostController): () -> Unit {
  override operator fun invoke() {
    navController.finishIfBackStackEmpty()
  }
}
