/*
 * Defines three shared composable lambdas for the not-available screen: one that emits nothing, a
 * button label, and a preview that shows WaitlistScreen with a no-op back handler. Each body runs
 * only when its changed bits call for it or the composer cannot skip. Each also brackets its work
 * in a trace section while tracing is active. The label resolves a string, a text style and a
 * color, in that order. It reads typography and colors from the composition, so its look follows
 * the enclosing theme.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import resources.StringResources
import theme.ThemeTextStyles

/**
 * Only the skip check and the empty trace pair run here, so this value fits where a lambda of this
 * shape is needed but nothing should appear.
 */
val notAvailableEmptyContent = ComposableLambdaImpl(
    329597174,
    { composer: Composer, changed: Int ->
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(329597174, changed, -1, "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$NotAvailableScreenKt.lambda-1.<anonymous> (NotAvailableScreen.kt:44)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    },
    false
)

/**
 * The RowScope receiver is ignored, and the mask 0b10001 leaves bits 1 to 3 out of the skip test.
 * For example, changed = 16 gives 16 and 17 = 16, which equals 0b10000, so the label may be
 * skipped. changed = 17 gives 17 instead and forces a redraw.
 */
val notAvailableButtonLabel = ComposableLambdaImpl(
    -1450734806,
    { _: RowScope, composer: Composer, changed: Int ->
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1450734806, changed, -1, "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$NotAvailableScreenKt.lambda-2.<anonymous> (NotAvailableScreen.kt:101)")
            }
            val text = StringResources.getString(2131886936, composer, 0)
            if (isTraceInProgress()) {
                traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography: Typography = composer.consume(TypographyKt.a)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // The typography's bodyMedium is converted through ThemeTextStyles.toTextStyle before
            // it is used.
            val style = ThemeTextStyles.toTextStyle(typography.bodyMedium)
            if (isTraceInProgress()) {
                traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme: ColorScheme = composer.consume(ColorSchemeKt.a)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // The resolved text, the onPrimary color and the converted bodyMedium style are the
            // only non-default values passed.
            TextKt.b(
                text, null, colorScheme.onPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65530
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    },
    false
)

val notAvailableScreenPreview = ComposableLambdaImpl(
    -20830550,
    { composer: Composer, changed: Int ->
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-20830550, changed, -1, "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$NotAvailableScreenKt.lambda-3.<anonymous> (NotAvailableScreen.kt:122)")
            }
            // The back callback does nothing, so the preview shows the screen without any
            // navigation.
            WaitlistScreen(
                onBackPressed = {},
                composer = composer,
                changed = 6
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    },
    false
)
