/*
 * Holds one composable lambda, created once with a fixed key and reused. It draws an icon from a
 * painter resource, labels it with a string resource, and tints it with a color from the current
 * color scheme. On each call it either skips or emits the icon, bracketed by optional trace
 * events.
 */
package com.fenlavel.chat.booper.onboarding.cnd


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
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.graphics.painter.Painter
import painters.PainterResources
import strings.StringResources

internal object `ComposableSingletons$OnboardingCNDScreenKt` {
    @JvmField
    val `lambda-1`: ComposableLambdaImpl = ComposableLambdaImpl(2091418425, { composer: Composer, i: Int ->
        if (i and 3 != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2091418425, i, -1, "com.fenlavel.chat.booper.onboarding.cnd.ComposableSingletons\$OnboardingCNDScreenKt.lambda-1.<anonymous> (OnboardingCNDScreen.kt:52)")
            }
            val painter: Painter = PainterResources.painterResource(2131230895, composer, 0)
            val contentDescription = StringResources.stringResource(2131886117, composer, 0)
            // Reads MaterialTheme.colorScheme
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            // The scheme comes from the composition local, so the tint follows whichever scheme an
            // enclosing provider supplies. The trace start and end around this read must stay
            // paired, inside the outer trace that closes after the icon.
            val colorScheme: ColorScheme = composer.consume(ColorSchemeKt.LocalColorScheme)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            IconKt.Icon(
                painter,
                contentDescription,
                null,
                colorScheme.a,
                composer,
                0,
                4
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping leaves whatever this group emitted earlier in place instead of rebuilding
            // the icon.
            composer.skipToGroupEnd()
        }
    }, false)
}
