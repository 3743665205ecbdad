/*
 * Provides the password login screen's first composable lambda as a plain singleton implementing
 * Function2. Callers invoke it directly with a Composer and the changed bits. It looks up one
 * string resource and hands it to TextKt.b, with every other argument left null or zero. This
 * happens inside a trace section that opens and closes only while tracing runs.
 */
package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import resources.StringResources

object PasswordLoginLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1177472188, changed, -1, "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$PasswordLoginScreenKt.lambda-1.<anonymous> (PasswordLoginScreen.kt:86)")
            }
            TextKt.b(
                StringResources.getString(2131886880, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached when changed and 0b11 equals 0b10 and the composer is skipping, so the
            // previous output is kept.
            composer.skipToGroupEnd()
        }
    }
}
