package com.fenlavel.chat.booper.ui.compose

import android.app.Activity
import androidx.navigation.NavController
import com.fenlavel.chat.booper.core.nav.Route

/**
 * The NavController glue of the older navigation graph's destinations and actions: a Route opens
 * by its path with the options the route itself sets (Route.configure).
 */
fun navigate(navController: NavController, route: Route) {
    navController.navigate(route.getPath()) { route.configure(this) }
}

/** Opens the route, as navigate(navController, route) does. */
fun NavController.navigateToRoute(route: Route) = navigate(this, route)

/** Goes up one screen in the graph. */
fun NavController.navigateBack() {
    navigateUp()
}

/** Pops the top screen; when nothing is left to pop, the hosting activity finishes. */
fun NavController.finishIfBackStackEmpty() {
    if (!popBackStack()) {
        (context as? Activity)?.finish()
    }
}
