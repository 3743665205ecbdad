/*
 * Forwards each Route it receives, together with the held controller, to the package-level
 * navigate function.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.core.nav.Route

internal class NavigateLambda(private val navController: NavHostController): (Route) -> Unit {
  override operator fun invoke(route: Route) {
    com.fenlavel.chat.booper.ui.compose.navigate(navController,route)
  }
}
