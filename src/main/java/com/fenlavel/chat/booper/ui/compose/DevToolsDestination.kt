/*
 * Composable navigation destination that shows the developer tools screen and passes each Route it
 * asks for to navigateToRoute on the held NavHostController.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.settings.DevToolsScreen

class DevToolsDestination(
  private val navController: NavHostController,
) {

  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    // The animation scope and back-stack entry are not read; only the route callback is wired up.
    DevToolsScreen(onNavigate = { route: Route -> this@DevToolsDestination.navController.navigateToRoute(route) })
  }
}
