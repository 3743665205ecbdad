/*
 * Supplies two shared composable lambdas for the migrating screen. One draws an icon, and the
 * other calls InboxCategory.render with fixed arguments. Both check the changed bits against 0b10
 * and the composer's skipping flag before doing any work. Both also open and close a trace section
 * around their content only while tracing is active. The icon body reads the current ColorScheme
 * from the composition, so its color follows whatever theme encloses it.
 */
package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import resources.PainterResources
import resources.StringResources

val migratingScreenIcon = ComposableLambdaImpl(
    426792363,
    { composer: Composer, changed: Int ->
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(426792363, changed, -1, "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$MigratingScreenKt.lambda-1.<anonymous> (MigratingScreen.kt:59)")
            }
            val painter = PainterResources.painterResource(2131230895, composer, 0)
            val contentDescription = StringResources.getString(2131886117, composer, 0)
            // A nested trace section brackets the theme read. It ends before the outer one, so
            // start and end calls stay in last-in-first-out order.
            if (isTraceInProgress()) {
                traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme: ColorScheme = composer.consume(ColorSchemeKt.a)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // The painter and description are resolved before this call, and colorScheme.primary
            // is passed alongside them, so a theme change alters what this call receives.
            IconKt.a(painter, contentDescription, null, colorScheme.primary, composer, 0, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    },
    false
)

val migratingScreenHelloWorld = ComposableLambdaImpl(
    -718667906,
    { composer: Composer, changed: Int ->
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-718667906, changed, -1, "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$MigratingScreenKt.lambda-2.<anonymous> (MigratingScreen.kt:120)")
            }
            // The text passed here is a fixed literal, not a string resource.
            InboxCategory.render(54, {}, composer, "hello world")
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    },
    false
)
