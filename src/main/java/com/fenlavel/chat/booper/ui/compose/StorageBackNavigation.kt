/*
 * Zero-argument function object that calls finishIfBackStackEmpty on the NavHostController it was
 * built with.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController

class StorageBackNavigation(
  private val navController: NavHostController,
) : () -> Unit {

  public override operator fun invoke(): Unit {
    this@StorageBackNavigation.navController.finishIfBackStackEmpty()
  }
}
