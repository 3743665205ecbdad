/*
 * Draws the help hub destination by remembering one HelpHubBackAction for the current
 * NavHostController and passing it as the only callback to HelpHubScreen. Neither the back stack
 * entry nor the animation scope is read.
 */
package com.fenlavel.chat.booper.ui.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenlavel.chat.booper.rageshake.HelpHubScreen

internal class HelpHubDestination(
    private val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(1141182711, changed, -1, "com.fenlavel.chat.booper.ui.compose.DefaultNavigation.<anonymous>.<anonymous>.<anonymous> (DefaultNavigation.kt:567)")
        }
        // The group key keeps this remembered slot apart from the others in the same composition.
        // The changed call and rememberedValue read consecutive slots, so their order must not
        // change.
        composer.startReplaceableGroup(-1300864929)
        val navChanged = composer.changed(navController)
        var backAction = composer.rememberedValue()
        // Reusing the stored instance keeps the callback argument identical between
        // recompositions, so the screen gets a new lambda only when the controller itself changes.
        if (navChanged || backAction === Composer.Empty) {
            backAction = HelpHubBackAction(navController)
            composer.updateRememberedValue(backAction)
        }
        composer.endReplaceableGroup()
        HelpHubScreen(
            backAction as () -> Unit,
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
