/*
 * Holds two ComposableLambda values for the verification popover, each created once by
 * composableLambdaInstance with a fixed key. `lambda-1` resolves one string resource and the theme
 * Typography through the composer, then shows the text styled with typography.j. `lambda-2` calls
 * VerificationPopover with two empty lambdas and 0x36. In both, composer.y() replaces the body
 * only when the masked changed value matches and composer.u() is true. Each h_2.k call is closed
 * by a later h_2.j call.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.foundation.layout.n_2
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import fenralia.StringResources

/** Singleton holder for the composable lambdas of the verification popover. */
object VerificationPopoverSingletons {
    /**
     * Under the 0x11 mask, changed = 0x10 leaves the decision to composer.u(), while changed =
     * 0x01 or 0x11 always runs the body.
     */
    val `lambda-1`: ComposableLambda = composableLambdaInstance(-2124836717, false, { scope: n_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 0x10 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(-2124836717, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$VerificationPopoverKt.lambda-1.<anonymous> (VerificationPopover.kt:16)")
            }
            val text = StringResources.stringResource(2131886975, composer, 0)
            if (h_2.g()) {
                h_2.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // The cast throws ClassCastException if the value held under TypographyKt.a is not a
            // Typography.
            val typography = composer.z(TypographyKt.a) as Typography
            if (h_2.g()) {
                h_2.j()
            }
            // Only the text and typography.j are chosen here. The other arguments, including
            // 65534, are fixed values.
            TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.j, composer, 0, 0, 65534)
            if (h_2.g()) {
                h_2.j()
            }
        }
    })

    val `lambda-2`: ComposableLambda = composableLambdaInstance(-783052296, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(-783052296, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$VerificationPopoverKt.lambda-2.<anonymous> (VerificationPopover.kt:27)")
            }
            // Both callbacks are empty lambdas and 0x36 is fixed, so this call reads no outside
            // state.
            VerificationPopover({}, {}, composer, 0x36)
            if (h_2.g()) {
                h_2.j()
            }
        }
    })
}
