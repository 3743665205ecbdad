package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.o_2

import com.fenlavel.chat.booper.core.nav.Route

/**
 * Route callback that passes each requested route unchanged to navigateToRoute.
 */
internal class NavigateToRouteAction(
    private val navController: o_2,
) : (Route) -> Unit {
    override fun invoke(route: Route) {
        navController.navigateToRoute(route)
    }
}
