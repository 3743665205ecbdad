/*
 * Holds four composable lambdas in one object. The first three take a RowScope and draw a single
 * Text: alert_okay for the first and general_instructions for the second and third. The fourth
 * takes no scope and renders PwdManagerRecoveryCodeStorageScreen with fixed sample data. Each
 * lambda first checks its changed flags against composer.skipping to decide whether to skip its
 * group. Its work sits inside traceEventStart/traceEventEnd pairs that fire only while tracing is
 * on, with a nested pair around the theme lookup.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.R
import strings.StringResources
import styles.TextStyles

object `ComposableSingletons$InfoRecoveryCodeKt` {
    /**
     * Row content showing the alert_okay string; the RowScope argument is ignored.
     */
    @JvmField
    val `lambda-1` = ComposableLambdaImpl(1774913845, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 17) == 16 && composer.skipping) {
            // Taken only when (changed and 17) == 16 and the composer is skipping: changed = 16
            // gives 16 and can skip, changed = 17 gives 17 and always draws.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Outer trace section; its traceEventEnd is the last call in this branch, after
                // Text, so the typography pair below nests inside it.
                traceEventStart(1774913845, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$InfoRecoveryCodeKt.lambda-1.<anonymous> (InfoRecoveryCode.kt:222)")
            }
            val text = StringResources.stringResource(R.string.alert_okay, composer, 0)
            if (isTraceInProgress()) {
                traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // Reads the Typography that MaterialTheme.typography would return, from
            // LocalTypography; the surrounding trace pair is labelled after that getter.
            val typography: Typography = composer.consume(LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Only the text and the adjusted bodyLarge style carry real values; every argument
            // between them is passed as zero, false or null.
            Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.adjust(typography.bodyLarge), composer, 0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }, false)
    /**
     * Same structure as lambda-1, but the label is general_instructions.
     */
    @JvmField
    val `lambda-2` = ComposableLambdaImpl(330504898, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(330504898, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$InfoRecoveryCodeKt.lambda-2.<anonymous> (InfoRecoveryCode.kt:233)")
            }
            val text = StringResources.stringResource(R.string.general_instructions, composer, 0)
            if (isTraceInProgress()) {
                traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography: Typography = composer.consume(LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.adjust(typography.bodyLarge), composer, 0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }, false)
    /**
     * Body identical to lambda-2, also showing general_instructions, but under its own key.
     */
    @JvmField
    val `lambda-3` = ComposableLambdaImpl(-1257035933, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1257035933, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$InfoRecoveryCodeKt.lambda-3.<anonymous> (InfoRecoveryCode.kt:257)")
            }
            val text = StringResources.stringResource(R.string.general_instructions, composer, 0)
            if (isTraceInProgress()) {
                traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography: Typography = composer.consume(LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.adjust(typography.bodyLarge), composer, 0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }, false)
    // Preview content with sample data and no-op callbacks.
    @JvmField
    val `lambda-4` = ComposableLambdaImpl(266145064, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            // Draws unless (changed and 3) == 2 and the composer is skipping: changed = 2 while
            // skipping goes to skipToGroupEnd, while changed = 0 or 3 always draws.
            if (isTraceInProgress()) {
                traceEventStart(266145064, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$InfoRecoveryCodeKt.lambda-4.<anonymous> (InfoRecoveryCode.kt:288)")
            }
            // A Loaded state built from "Abc" and false, a sample address and two empty lambdas
            // let the screen render with no real data or side effects; 3504 is forwarded as its
            // changed value.
            PwdManagerRecoveryCodeStorageScreen(CopyRecoveryCodeState.Loaded("Abc", false), "preview.user@mail.example", {}, {}, composer, 3504)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the earlier output and starts no trace.
            composer.skipToGroupEnd()
        }
    }, false)
}
