/*
 * Draws the bridge-state details destination by remembering one BridgeStateBackAction for the
 * current NavHostController and passing it to BridgeStateDetailsScreen with a null first argument.
 * Neither the back stack entry nor the animation scope is read. The trace start and end calls run
 * only while a trace is in progress, so the two checks must stay paired.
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

import com.fenlavel.chat.booper.settings.BridgeStateDetailsScreen

internal class BridgeStateDestination(
    private val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(-1268984390, changed, -1, "com.fenlavel.chat.booper.ui.compose.DefaultNavigation.<anonymous>.<anonymous>.<anonymous> (DefaultNavigation.kt:581)")
        }
        composer.startReplaceableGroup(-1300847617)
        // changed stores the controller in this group's slot and reports whether it differs from
        // the one seen last time. It must run before rememberedValue so that the slots are read in
        // the same order on every composition.
        val navChanged = composer.changed(navController)
        var backAction = composer.rememberedValue()
        if (navChanged || backAction === Composer.Empty) {
            backAction = BridgeStateBackAction(navController)
            composer.updateRememberedValue(backAction)
        }
        composer.endReplaceableGroup()
        BridgeStateDetailsScreen(
            null,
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
