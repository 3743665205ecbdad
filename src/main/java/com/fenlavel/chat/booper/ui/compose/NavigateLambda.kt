package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.o_2
import com.fenlavel.chat.booper.core.nav.Route

/**
 * Holds the controller so each route is forwarded to package-level navigate.
 */
internal class NavigateLambda(private val navController: o_2): (Route) -> Unit {
  override operator fun invoke(route: Route) {
    com.fenlavel.chat.booper.ui.compose.navigate(navController,route)
  }
}
