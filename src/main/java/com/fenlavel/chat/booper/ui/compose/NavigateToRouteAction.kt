/*
 * Route callback that passes each Route it receives straight to navigateToRoute on its held
 * NavHostController.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController

import com.fenlavel.chat.booper.core.nav.Route

internal class NavigateToRouteAction(
    private val navController: NavHostController,
) : (Route) -> Unit {
    override fun invoke(route: Route) {
        navController.navigateToRoute(route)
    }
}
