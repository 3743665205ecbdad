/*
 * Composable destination for the haptic feedback tester screen, whose back press calls
 * finishIfBackStackEmpty on the held NavHostController.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.settings.HapticFeedbackTesterScreen

class HapticFeedbackDestination(
  private val navController: NavHostController,
) {

  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    // Neither the animation scope nor the back-stack entry is used here.
    HapticFeedbackTesterScreen(onBackPressed = { this@HapticFeedbackDestination.navController.finishIfBackStackEmpty() })
  }
}
