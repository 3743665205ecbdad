/*
 * No-argument callback that sends the navigator to a newly built landing route through
 * navigateToRoute.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController
import com.fenlavel.chat.booper.core.nav.Route

internal class NavigateToLanding(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateToRoute(Route.LandingRoute())
    }
}
