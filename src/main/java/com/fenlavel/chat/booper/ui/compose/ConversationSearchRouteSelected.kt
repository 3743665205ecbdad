/*
 * Route-selection callback that hands each chosen route, with the captured controller, to
 * navigate.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.inbox.view.RouteSelectionContext
import kotlin.jvm.internal.Lambda

internal class ConversationSearchRouteSelected(
  private val `$navController`: NavHostController
) : Lambda<Unit>(2), (Route, RouteSelectionContext) -> Unit {
  /**
   * The RouteSelectionContext argument is never read, so the same route leads to the same
   * navigation in any context.
   */
  override fun invoke(route: Route, params: RouteSelectionContext) {
    navigate(`$navController`, route)
  }
}
