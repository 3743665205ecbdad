// Stand-ins for the minified members of navigation's NavOptionsBuilder that the app's routes call:
// `b` is launchSingleTop, `c(route)` pops up to that route, `a(route, block)` pops up to it with
// the PopUpToBuilder block.
package androidx.navigation.lowered

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

var NavOptionsBuilder.b: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }

fun NavOptionsBuilder.c(route: String) = popUpTo(route) {}

fun NavOptionsBuilder.a(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit) = popUpTo(route, popUpToBuilder)
