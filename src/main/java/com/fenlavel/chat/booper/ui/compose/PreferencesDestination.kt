/*
 * Composable destination for the preferences detail screen, whose back action calls
 * finishIfBackStackEmpty on the held NavHostController.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.settings.PreferencesSettingDetailScreen

class PreferencesDestination(
  private val navController: NavHostController,
) {

  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    // The scope and entry parameters are ignored; only onBack is supplied.
    PreferencesSettingDetailScreen(onBack = { this@PreferencesDestination.navController.finishIfBackStackEmpty() })
  }
}
