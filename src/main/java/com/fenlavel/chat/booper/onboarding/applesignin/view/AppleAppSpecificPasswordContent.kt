/*
 * Hosts the sign-in screen content in a constraint layout, as the content block that receives the
 * surrounding padding. Each pass builds a sized, colored, padded modifier. It then fetches or
 * creates five objects kept between passes: a Measurer, a ConstraintLayoutScope, a boolean
 * remeasure flag, a ConstraintSetForInlineDsl over that scope, and a Unit content tracker. The
 * measure policy, remeasure action and semantics action all wrap those same objects, so measuring,
 * placing and content share one Measurer and one constraint set.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.compose.ui.semantics.n_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

import com.google.android.gms.internal.mlkit_vision_common.cb_2

import auth.TwoFactorMethod

import signin.AppleSignInState

/**
 * Every constructor value is kept only to be forwarded to ConstraintLayoutContent; dirty is passed
 * on as is and never read here.
 */
internal class AppleAppSpecificPasswordContent(
    private val state: AppleSignInState.Content,
    private val submit2FA: (TwoFactorMethod, String) -> Unit,
    private val dirty: Int,
    private val onTryAgainClicked: () -> Unit,
    private val bugReported: MutableState<Boolean>,
    private val onCancelClicked: () -> Unit,
    private val onReportBugClicked: () -> Unit,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // When bits 1 to 3 of changed (mask 0xe) are all zero, composer.L(paddingValues) picks 4
        // or 2; otherwise changed is used as is. For example, changed 0 with L true gives 4, and 4
        // and 0x5b is 0, not 18, so the body runs. Changed 18 stays 18, and 18 and 0x5b is 18, so
        // skipping then depends on composer.u().
        val flags = if ((changed and 0xe) == 0) changed or (if (composer.L(paddingValues)) 4 else 2) else changed
        // Nothing relevant changed: skip the whole group
        if ((flags and 0x5b) == 18 && composer.u()) {
            composer.x()
        } else {
            // The chain starts from SizeKt.c, adds a background in a color read from the color
            // scheme, and applies paddingValues last.
            val modifier = PaddingKt.e(
                BackgroundKt.b(
                    BackgroundKt.f(SizeKt.c, BackgroundKt.e(composer), false, 14),
                    composer.M(ColorSchemeKt.a).p,
                    s0_2.a
                ),
                paddingValues
            )
            // This group stays open until the composer.I at the end of the else branch; every
            // later composer.f here is matched before the next object is read.
            composer.f(-2033384074)
            androidx.compose.animation.core.g_2.d(0, 0, null, 7)
            composer.f(-270254335)
            composer.I()
            // Density is read on every pass but used only when the Measurer is first created, so a
            // later density change does not replace a Measurer already read back.
            val density = composer.M(CompositionLocalsKt.e)

            // Each of the five blocks below builds a new object only when the value read back is
            // the empty marker, and passes it to composer.E; a pass that reads a non-empty value
            // casts and reuses it.
            composer.f(-492369756)
            var remembered = composer.g()
            val empty = Composer.a_2.a
            if (remembered === empty) {
                remembered = Measurer(density)
                composer.E(remembered)
            }
            composer.I()
            val measurer = remembered as Measurer

            composer.f(-492369756)
            remembered = composer.g()
            if (remembered === empty) {
                remembered = ConstraintLayoutScope()
                composer.E(remembered)
            }
            composer.I()
            val scope = remembered as ConstraintLayoutScope

            composer.f(-492369756)
            remembered = composer.g()
            if (remembered === empty) {
                remembered = cb_2.E0(false, r2_2.a)
                composer.E(remembered)
            }
            composer.I()
            @Suppress("UNCHECKED_CAST")
            val remeasureRequester = remembered as MutableState<Boolean>

            // This must follow the scope block, because the constraint set is built over that
            // scope.
            composer.f(-492369756)
            remembered = composer.g()
            if (remembered === empty) {
                remembered = ConstraintSetForInlineDsl(scope)
                composer.E(remembered)
            }
            composer.I()
            val constraintSet = remembered as ConstraintSetForInlineDsl

            composer.f(-492369756)
            remembered = composer.g()
            if (remembered === empty) {
                remembered = cb_2.E0(Unit, w0_2.a)
                composer.E(remembered)
            }
            composer.I()
            @Suppress("UNCHECKED_CAST")
            val contentTracker = remembered as MutableState<Unit>

            // The policy and action are new on every pass, but they wrap the kept states, so a
            // flip made by the action is seen by the policy's read.
            val measurePolicy = ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequester)
            val remeasureAction = ConstraintRemeasureAction(remeasureRequester, constraintSet)
            // The semantics action and the measure policy share the same Measurer; the content
            // block gets the tracker, the scope, the literal 0, the remeasure action and all seven
            // constructor values.
            LayoutKt.a(
                n_2.b(modifier, false, ConstraintSemanticsAction(measurer)),
                androidx.compose.runtime.internal.a_2.b(
                    composer,
                    -1908965773,
                    ConstraintLayoutContent(
                        contentTracker,
                        scope,
                        0,
                        remeasureAction,
                        state,
                        submit2FA,
                        dirty,
                        onTryAgainClicked,
                        bugReported,
                        onCancelClicked,
                        onReportBugClicked
                    )
                ),
                measurePolicy,
                composer,
                48,
                0
            )
            composer.I()
        }
    }
}
