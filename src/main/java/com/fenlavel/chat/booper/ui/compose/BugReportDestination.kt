/*
 * Draws the bug-report destination. It reads the optional messageId, roomId and email string
 * arguments from the back stack entry, remembers one BugReportBackAction per NavHostController,
 * and passes all four to BugReportScreen. The tracing calls bracket the work only while a trace is
 * running.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenlavel.chat.booper.rageshake.BugReportScreen

internal class BugReportDestination(
    private val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(790938107, changed, -1, "com.fenlavel.chat.booper.ui.compose.DefaultNavigation.<anonymous>.<anonymous>.<anonymous> (DefaultNavigation.kt:591)")
        }
        // Each value is null when the entry has no arguments or the key is missing, and the screen
        // receives it as it is.
        val messageId = it.arguments?.getString("messageId")
        val roomId = it.arguments?.getString("roomId")
        val email = it.arguments?.getString("email")
        composer.startReplaceableGroup(-1300826849)
        val navChanged = composer.changed(navController)
        val capturedNav = navController
        var bugReportBackAction = composer.rememberedValue()
        // On the first composition, rememberedValue returns Composer.Empty, so an action is built
        // and stored. Later recompositions with the same controller reuse that action, and a
        // different controller gets a new one.
        if (navChanged || bugReportBackAction === Composer.Empty) {
            bugReportBackAction = BugReportBackAction(capturedNav)
            composer.updateRememberedValue(bugReportBackAction)
        }
        composer.endReplaceableGroup()
        BugReportScreen(
            messageId,
            roomId,
            email,
            bugReportBackAction as () -> Unit,
            null,
            composer,
            0,
            0x10
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
