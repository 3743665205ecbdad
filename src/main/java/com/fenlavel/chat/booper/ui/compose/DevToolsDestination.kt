package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.b_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.o_2
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.settings.DevToolsScreen

class DevToolsDestination(
  private val navController: o_2,
) {

  @Composable
  operator fun invoke(
    scope: b_2,
    entry: NavBackStackEntry,
  ) {
    // The dev tools screen chooses the route, and this only forwards each route to the nav
    // controller.
    DevToolsScreen(onNavigate = { route: Route -> this@DevToolsDestination.navController.navigateToRoute(route) })
  }
}
