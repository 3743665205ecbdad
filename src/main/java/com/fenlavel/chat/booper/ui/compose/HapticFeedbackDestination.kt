package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.b_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.o_2
import com.fenlavel.chat.booper.settings.HapticFeedbackTesterScreen

class HapticFeedbackDestination(
  private val navController: o_2,
) {

  @Composable
  operator fun invoke(
    scope: b_2,
    entry: NavBackStackEntry,
  ) {
    // Back goes through finishIfBackStackEmpty, the same as the other settings destinations.
    HapticFeedbackTesterScreen(onBackPressed = { this@HapticFeedbackDestination.navController.finishIfBackStackEmpty() })
  }
}
