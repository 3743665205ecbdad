/*
 * Holds two ComposableLambda values, each created once through composableLambdaInstance with its
 * own fixed integer key and tracking set to false. `lambda-1` takes a scope parameter, resolves
 * two string resources and the theme Typography through the composer, and emits a header text,
 * then an SizeKt.p call with 8f, then a description text. `lambda-2` calls AndroidSMSPopover with
 * an empty lambda. Each body runs unless its changed-mask check matches and composer.u() is true,
 * in which case composer.y() is called instead. Each h_2.k call is later matched by an h_2.j call
 * behind its own h_2.g() check.
 */
package com.fenlavel.chat.booper.inbox.view.popover


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.g
import fenralia.StringResources
import kotlinx.coroutines.G_2
import textutil.TextStyles

/** Singleton holder for the composable lambdas of the Android SMS popover. */
object AndroidSMSPopoverSingletons {

    /**
     * The scope form masks changed with 0x11. With changed = 0x10 the masked value is 0x10, so the
     * outcome depends on composer.u(). With changed = 0x11 or 0x01 the masked value differs from
     * 0x10, so the body always runs.
     */
    val `lambda-1`: ComposableLambda = composableLambdaInstance(-1092402883, false) { scope: n_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 0x10 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(
                    -1092402883,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$AndroidSMSPopoverKt.lambda-1.<anonymous> (AndroidSMSPopover.kt:21)",
                )
            }
            // The resource id and the trailing 0 are passed through unchanged, and the text is
            // resolved again on every run of the body.
            val header = StringResources.stringResource(2131886974, composer, 0)
            if (h_2.g()) {
                h_2.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typographyLocal = TypographyKt.a
            // The cast throws ClassCastException if the value held under TypographyKt.a is not a
            // Typography.
            val typography = composer.z(typographyLocal) as Typography
            if (h_2.g()) {
                h_2.j()
            }
            // Only the text and the style typography.j are chosen here. Every other positional
            // argument is a fixed value, and 65534 is forwarded as given.
            TextKt.b(header, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.j, composer, 0, 0, 65534)
            // This call is emitted between the two texts, so moving it changes where the 8f
            // element sits relative to the header and the description.
            G_2.g(SizeKt.p(g.a_2.c, 8f), composer, 6)
            val description = StringResources.stringResource(2131886973, composer, 0)
            if (h_2.g()) {
                h_2.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // The same local is read a second time rather than reusing typography. Both reads go
            // through composer.z with typographyLocal.
            val descriptionTypography = composer.z(typographyLocal) as Typography
            if (h_2.g()) {
                h_2.j()
            }
            // The description style is derived from typography.j through
            // TextStyles.descriptionStyle, while the header uses typography.j directly.
            TextKt.b(description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.descriptionStyle(descriptionTypography.j), composer, 0, 0, 65534)
            // This closes the h_2.k call made at the top of this body.
            if (h_2.g()) {
                h_2.j()
            }
        }
    }

    /**
     * The form without a scope masks changed with 3. Only changed = 2 can lead to composer.y(),
     * and then only when composer.u() is true. Values such as 0, 1 or 3 always run the body.
     */
    val `lambda-2`: ComposableLambda = composableLambdaInstance(-835283374, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(
                    -835283374,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$AndroidSMSPopoverKt.lambda-2.<anonymous> (AndroidSMSPopover.kt:37)",
                )
            }
            // The call takes an empty lambda and the fixed value 6, so this lambda reads no
            // outside state.
            AndroidSMSPopover({}, composer, 6)
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
