/*
 * Draws the privacy and security destination, which needs two callbacks from the same
 * NavHostController. A NavigateToRouteAction moves to another Route, and a PrivacyBackAction
 * leaves the screen. Each is remembered in its own replaceable group, and both then go to
 * PrivacyAndSecurity with a null first argument. The tracing calls wrap the work only while a
 * trace is running.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.settings.PrivacyAndSecurity

internal class PrivacyDestination(
    private val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(-1093862088, changed, -1, "com.fenlavel.chat.booper.ui.compose.DefaultNavigation.<anonymous>.<anonymous>.<anonymous> (DefaultNavigation.kt:570)")
        }
        composer.startReplaceableGroup(-1300859843)
        // Each group stores its own copy of the controller, so this comparison and the one in the
        // back-action group are tracked separately even though they see the same object.
        val navigateChanged = composer.changed(navController)
        var navigateAction = composer.rememberedValue()
        if (navigateChanged || navigateAction === Composer.Empty) {
            navigateAction = NavigateToRouteAction(navController)
            composer.updateRememberedValue(navigateAction)
        }
        composer.endReplaceableGroup()
        // Separate group keys keep the two remembered actions from sharing a slot.
        composer.startReplaceableGroup(-1300857793)
        val backChanged = composer.changed(navController)
        var backAction = composer.rememberedValue()
        if (backChanged || backAction === Composer.Empty) {
            backAction = PrivacyBackAction(navController)
            composer.updateRememberedValue(backAction)
        }
        composer.endReplaceableGroup()
        PrivacyAndSecurity(
            null,
            navigateAction as (Route) -> Unit,
            backAction as () -> Unit,
            composer,
            0,
            0x1
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
