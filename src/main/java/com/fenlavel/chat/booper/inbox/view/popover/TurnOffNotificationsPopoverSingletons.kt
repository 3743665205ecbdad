/*
 * Holds two ComposableLambda values for the turn-off-notifications popover, each created once by
 * composableLambdaInstance with a fixed key. `lambda-1` resolves one string resource and the theme
 * Typography through the composer, then shows the text styled with typography.j. `lambda-2` calls
 * TurnOffNotificationsPopover with two empty lambdas and 0x36. In both, composer.y() is called
 * instead of the body only when the masked changed value matches and composer.u() is true. Each
 * h_2.k call is closed by a later h_2.j call.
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

/** Singleton holder for the composable lambdas of the turn-off-notifications popover. */
object TurnOffNotificationsPopoverSingletons {
    /**
     * With changed = 0x10 the masked value equals 0x10, so the result depends on composer.u().
     * With changed = 0x11 the masked value is 0x11 and the body always runs.
     */
    val `lambda-1`: ComposableLambda = composableLambdaInstance(446741576, false, { scope: n_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 0x10 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(446741576, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$TurnOffNotificationsPopoverKt.lambda-1.<anonymous> (TurnOffNotificationsPopover.kt:16)")
            }
            val text = StringResources.stringResource(2131886972, composer, 0)
            if (h_2.g()) {
                h_2.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // The cast throws ClassCastException if the value held under TypographyKt.a is not a
            // Typography.
            val typography = composer.z(TypographyKt.a) as Typography
            if (h_2.g()) {
                h_2.j()
            }
            // Only the text and the style are chosen here. The remaining arguments, including
            // 65534, are fixed values forwarded as given.
            TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.j, composer, 0, 0, 65534)
            if (h_2.g()) {
                h_2.j()
            }
        }
    })

    val `lambda-2`: ComposableLambda = composableLambdaInstance(265103064, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(265103064, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$TurnOffNotificationsPopoverKt.lambda-2.<anonymous> (TurnOffNotificationsPopover.kt:27)")
            }
            // Both callbacks are empty lambdas, so invoking either one from the popover does
            // nothing here.
            TurnOffNotificationsPopover({}, {}, composer, 0x36)
            if (h_2.g()) {
                h_2.j()
            }
        }
    })
}
