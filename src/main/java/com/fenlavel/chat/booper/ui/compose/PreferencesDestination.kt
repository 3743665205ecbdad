package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.b_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.o_2
import com.fenlavel.chat.booper.settings.PreferencesSettingDetailScreen

class PreferencesDestination(
  private val navController: o_2,
) {

  @Composable
  operator fun invoke(
    scope: b_2,
    entry: NavBackStackEntry,
  ) {
    // Back is handed to the nav controller's finishIfBackStackEmpty rather than a plain pop.
    PreferencesSettingDetailScreen(onBack = { this@PreferencesDestination.navController.finishIfBackStackEmpty() })
  }
}
