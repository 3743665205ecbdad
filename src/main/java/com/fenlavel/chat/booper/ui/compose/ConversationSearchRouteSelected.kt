package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.o_2
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.inbox.view.RouteSelectionContext
import kotlin.jvm.internal.Lambda

internal class ConversationSearchRouteSelected(
  private val `$navController`: o_2
) : Lambda<Unit>(2), (Route, RouteSelectionContext) -> Unit {
  override fun invoke(route: Route, params: RouteSelectionContext) {
    // The selection context is ignored; only the route decides the destination.
    navigate(`$navController`, route)
  }
}
