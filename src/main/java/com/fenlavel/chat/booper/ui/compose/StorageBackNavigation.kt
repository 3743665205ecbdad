package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.o_2

class StorageBackNavigation(
  private val navController: o_2,
) : () -> Unit {

  public override operator fun invoke(): Unit {
    // Back handling as a no-argument function value.
    this@StorageBackNavigation.navController.finishIfBackStackEmpty()
  }
}
