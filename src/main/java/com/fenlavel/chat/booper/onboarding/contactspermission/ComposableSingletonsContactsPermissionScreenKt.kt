/*
 * Holds two composable lambdas, each created once with a fixed key. The first runs with a RowScope
 * receiver and shows a string resource as text, styled by the theme typography after
 * TextStyles.adjust. The second renders ContactsPermissionUI with a no-op callback. Both follow
 * the same order: test whether to skip, open an optional trace, emit content, then close the
 * trace.
 */
package com.fenlavel.chat.booper.onboarding.contactspermission


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import strings.StringResources
import styles.TextStyles

internal object `ComposableSingletons$ContactsPermissionScreenKt` {
    @JvmField
    val `lambda-1`: ComposableLambdaImpl = ComposableLambdaImpl(1582863588, { rowScope: RowScope, composer: Composer, i: Int ->
        if (i and 0x11 != 16 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1582863588, i, -1, "com.fenlavel.chat.booper.onboarding.contactspermission.ComposableSingletons\$ContactsPermissionScreenKt.lambda-1.<anonymous> (ContactsPermissionScreen.kt:139)")
            }
            val text = StringResources.stringResource(2131886127, composer, 0)
            // Reads MaterialTheme.typography
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // The typography comes from the composition local, so the style follows any enclosing
            // theme. The trace start and end around this read must stay balanced inside the outer
            // trace.
            val typography: Typography = composer.consume(TypographyKt.LocalTypography)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // Only the text and the adjusted style carry values. Every other parameter is passed
            // as null, zero or false.
            TextKt.Text(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyles.adjust(typography.j),
                composer,
                0,
                0,
                65534
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }, false)

    @JvmField
    val `lambda-2`: ComposableLambdaImpl = ComposableLambdaImpl(445017253, { composer: Composer, i: Int ->
        if (i and 3 != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(445017253, i, -1, "com.fenlavel.chat.booper.onboarding.contactspermission.ComposableSingletons\$ContactsPermissionScreenKt.lambda-2.<anonymous> (ContactsPermissionScreen.kt:205)")
            }
            // The empty lambda means any action ContactsPermissionUI routes to that callback does
            // nothing here.
            ContactsPermissionUI({}, composer, 6)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping keeps the output this group emitted before.
            composer.skipToGroupEnd()
        }
    }, false)
}
