/*
 * Holds two composable lambdas for a rating popover. popoverContent emits two texts using the same
 * two string resource ids as the card, and it reads the current Typography from the composer
 * before each text. popoverPreview renders RateBeeperPopover with a null first argument and two
 * empty callbacks.
 */
package com.fenlavel.ui.rate


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import fenralia.StringResources

import textstyles.TextStyles

import androidx.compose.foundation.layout.n_2
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
object `ComposableSingletons$RateBeeperPopoverKt` {
    @JvmField
    val popoverContent: ComposableLambdaImpl = ComposableLambdaImpl(-1795865896, { popoverScope: n_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
            // Runs only composer.y() when changed masked with 0x11 equals 16 and composer.u() is
            // true; otherwise the two texts are emitted.
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(-1795865896, changed, -1,
                        "com.fenlavel.ui.rate.ComposableSingletons\$RateBeeperPopoverKt.lambda-1.<anonymous> (RateBeeperPopover.kt:25)")
            }
            val title = StringResources.stringResource(2131887079, composer, 0)
            if (h_2.g()) {
                h_2.k(-942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // The value read through composer.z is cast to Typography, and any other type would
            // throw a ClassCastException. Each read is wrapped in its own h_2.k and h_2.j pair
            // under the key -942794935.
            val localTypography = TypographyKt.a
            val typography = composer.z(localTypography) as Typography
            if (h_2.g()) {
                h_2.j()
            }
            // The title is styled with TextStyles.title applied to typography.i, the same member
            // the card uses for its title.
            TextKt.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.title(typography.i), composer, 0,
                    0, 65534)
            val body = StringResources.stringResource(2131887078, composer, 0)
            if (h_2.g()) {
                h_2.k(-942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // Typography is read a second time rather than reused. The body here is styled with
            // member j, whereas the card's body uses k from G_2.s.
            val bodyTypography = composer.z(localTypography) as Typography
            if (h_2.g()) {
                h_2.j()
            }
            TextKt.b(body, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyTypography.j, composer, 0, 0,
                    65534)
            // Pairs with the h_2.k call made for key -1795865896 at the top of this lambda.
            if (h_2.g()) {
                h_2.j()
            }
        }
    }, false)

    @JvmField
    val popoverPreview: ComposableLambdaImpl = ComposableLambdaImpl(-838435643, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(-838435643, changed, -1,
                        "com.fenlavel.ui.rate.ComposableSingletons\$RateBeeperPopoverKt.lambda-2.<anonymous> (RateBeeperPopover.kt:40)")
            }
            // Both callbacks are empty and the first argument is null, so the preview shows the
            // popover with no action behind it.
            RateBeeperPopover(null, {}, {}, composer, 432, 1)
            if (h_2.g()) {
                h_2.j()
            }
        }
    }, false)
}
