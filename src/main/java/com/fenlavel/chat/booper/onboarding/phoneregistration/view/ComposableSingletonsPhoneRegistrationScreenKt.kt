/*
 * Holds prebuilt composable blocks for a phone registration screen, each wrapped in
 * ComposableLambdaImpl under its own integer key. Eleven blocks take a RowScope receiver and emit
 * one fixed label with a style built from the current Typography; the skip, change-code and
 * try-again labels recur in several of them. Two blocks take no receiver and call
 * PhoneRegistrationScreen with a remembered state and no-op callbacks: one idle, one in an SMS
 * timeout error. Every block checks its changed mask and the composer's skipping flag before
 * emitting anything.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view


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
import androidx.compose.runtime.o2_2
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.text.style.TextAlign

import com.fenlavel.chat.booper.onboarding.phoneregistration.viewmodel.PhoneRegistrationErrorType
import com.google.android.gms.internal.mlkit_vision_common.cb_2

import registrationstate.PhoneRegistrationState
import theme.TextStyles

internal val lambda1 =
    ComposableLambdaImpl(-1113671449, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the label and the style from TextStyles.buttonLabel differ from the defaults
            // here. 65534 is the final mask shared by every plain label in this file.
            TextKt.b("Skip phone registration", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }, false)

internal val lambda2 =
    ComposableLambdaImpl(-1859648980, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.b("Change iMessage registration code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }, false)

/**
 * The key differs from lambda1 and lambda4 even when the label repeats, so each block is tracked
 * as its own group.
 */
internal val lambda3 =
    ComposableLambdaImpl(-1221732035, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.b("Try again", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }, false)

internal val lambda4 =
    ComposableLambdaImpl(2038946585, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.b("Skip phone registration", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }, false)

internal val lambda5 =
    ComposableLambdaImpl(1524447582, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.b("Change iMessage registration code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }, false)

internal val lambda6 =
    ComposableLambdaImpl(1296741830, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.b("Try again", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }, false)

internal val lambda7 =
    ComposableLambdaImpl(709778695, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The style is pulled into a local first, but it holds the same buttonLabel result
            // that the other blocks pass inline.
            val style = TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j)
            // Unlike the other labels, this one also passes TextAlign(3) as the tenth argument.
            // Its final mask, 65022, is 65534 with the 512 bit cleared, which lines up with that
            // one extra supplied argument.
            TextKt.b("Report a bug", null, 0L, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65022)
        }
    }, false)

internal val lambda8 =
    ComposableLambdaImpl(1206920076, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.b("Open settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }, false)

internal val lambda9 =
    ComposableLambdaImpl(1863863651, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.b("Grant phone permission", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }, false)

internal val lambda10 =
    ComposableLambdaImpl(2123603674, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // lambda10 and lambda11 repeat the skip and change-code labels of lambda1 and lambda2,
            // with no try-again block after them.
            TextKt.b("Skip phone registration", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }, false)

internal val lambda11 =
    ComposableLambdaImpl(794435784, { _: RowScope, composer: Composer, i: Int ->
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.b("Change iMessage registration code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel((composer.consume(TypographyKt.a) as Typography).j), composer, 6, 0, 65534)
        }
    }, false)

// Preview of the screen in its idle state
internal val lambda12 =
    ComposableLambdaImpl(2022374668, { composer: Composer, i: Int ->
        if ((i and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The replaceable group stores the state object in the slot table. On first
            // composition the slot holds Composer.Empty, so the object is built and saved; later
            // recompositions read it back instead of creating a new one.
            composer.startReplaceableGroup(-492369756)
            var state = composer.rememberedValue()
            if (state == Composer.Empty) {
                state = cb_2.E0(PhoneRegistrationState.Idle, r2_2.a)
                composer.updateRememberedValue(state)
            }
            composer.endReplaceableGroup()
            // The remembered object is cast to o2_2 and passed with five empty callbacks and
            // false, so any callback the screen fires does nothing.
            PhoneRegistrationScreen(state as o2_2, {}, {}, {}, {}, {}, false, composer, 224694, 64)
        }
    }, false)

// Preview of the screen after an SMS receive timeout
internal val lambda13 =
    ComposableLambdaImpl(-789500626, { composer: Composer, i: Int ->
        if ((i and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-492369756)
            var state = composer.rememberedValue()
            if (state == Composer.Empty) {
                // System.currentTimeMillis() runs only while the slot is empty, so the error keeps
                // the timestamp from its first composition. The middle argument is null.
                state = cb_2.E0(PhoneRegistrationState.Error(PhoneRegistrationErrorType.TIMEOUT_RECEIVING_SMS, null, System.currentTimeMillis()), r2_2.a)
                composer.updateRememberedValue(state)
            }
            composer.endReplaceableGroup()
            // The call matches the idle preview; only the remembered state differs between the
            // two.
            PhoneRegistrationScreen(state as o2_2, {}, {}, {}, {}, {}, false, composer, 224694, 64)
        }
    }, false)
