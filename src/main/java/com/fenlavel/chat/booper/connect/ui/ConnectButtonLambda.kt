/*
 * Packs several small composable content blocks into one Function3, and the constructor's index
 * picks which one each invoke runs. Every branch casts p1 to its scope, p2 to the Composer and p3
 * to an Int flag word, and then returns Unit. Branch 1 builds a padded modifier and reads a color
 * from the composer, then passes both to h7_2.b. The other drawing branches pass a label string to
 * li.b, but only when the flag test on p3 passes.
 */
package com.fenlavel.chat.booper.connect.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.h7_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.theme.BeeperDimens
import f2.ComposeErrors
import app.media.util.StringResources
import textstyles.TextStyleAdjustments
import text.TextAlignment

/**
 * The index is fixed at construction, so one instance always runs the same branch, and any
 * unlisted value, negative ones included, falls to the else branch.
 */
class ConnectButtonLambda(val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            // Kinds 0 and 5 throw IllegalStateException on every call, before any argument is
            // cast, so creating such an instance works but invoking it does not.
            0, 5 -> throw IllegalStateException("ConnectButtonLambda kind ${index} is in ConnectButtonLambdaUnbuilt.kt (not built)")

            1 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // The flag word is cast but never read, so unlike the other branches this one
                // draws on every call with no skip test.
                p3 as Int
                val colorLocal = p2_2.a
                val color = composer.Q(colorLocal).A
                val startPadding = BeeperDimens.contentStartPadding.value
                // The modifier is built inside out: r2_2.j gets startPadding as its first float
                // and zeros for the other three, then SizeKt.e wraps that with 1.0f before h7_2.b
                // also receives 0.33f and the color.
                h7_2.b(
                    SizeKt.e(
                        r2_2.j(
                            Modifier,
                            startPadding,
                            0.0f,
                            0.0f,
                            0.0f,
                            14
                        ), 1.0f
                    ), 0.33f, color, composer, 54, 0
                )
                return Unit
            }

            2 -> {
                p1 as RowScope
                val composer = p2 as Composer
                // The test below passes unless p3 has bit 0x10 set and bit 0x01 clear; for 16 or
                // 48, changed and 0x11 is 16 and the else path runs, while for 0, 1 or 17 the
                // label is drawn.
                val changed = p3 as Int
                // Skips the content when nothing changed since the last composition
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, R.string.popover_recovery_code_success_action)
                    // Unlike kinds 3, 6 and 7 and the else branch, this one passes a style taken
                    // from field j of the composer's value for rk_2.a, adds TextAlignment(3), and
                    // ends its call with 130046 rather than 262142.
                    val style = TextStyleAdjustments.adjust(
                        composer.Q(rk_2.a).j
                    )
                    li.b(
                        text, null, 0L, 0L, null, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 130046
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            3 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The label here is the literal "Unlock" rather than a string resource, and
                    // only this branch passes 6 instead of 0 right after the composer.
                    li.b(
                        "Unlock", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 262142
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The string and the style are both resolved inline on each run, from the same
                    // style source as kind 2 but with no alignment and 131070 as the last
                    // argument.
                    li.b(
                        StringResources.stringResource(composer, R.string.onboarding_save_key_in_your_password_manager),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyleAdjustments.adjust(
                            composer.Q(rk_2.a).j
                        ), composer, 0, 0, 131070
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            6 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Kinds 6 and 7 and the else branch have the same shape and differ only in the
                    // string resource: cancel, OK or the transcription data warning accept label.
                    li.b(
                        StringResources.stringResource(composer, R.string.action_cancel), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            7 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        StringResources.stringResource(composer, R.string.action_ok), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            else -> {
                // An out-of-range index ends up here and shows the transcription accept label
                // instead of failing.
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        StringResources.stringResource(composer, R.string.transcription_data_warning_accept), null,
                        0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
