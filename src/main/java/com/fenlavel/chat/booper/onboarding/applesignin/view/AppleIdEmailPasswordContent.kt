/*
 * Renders screen content that fills the given padding with an inlined constraint layout, and wires
 * its measurement, placement and semantics together. On each pass that is not skipped, invoke
 * builds the modifier and then gets five objects from the composer, creating each one only when
 * the composer yields Composer.Empty: a Measurer, a ConstraintLayoutScope, a Boolean state, a
 * ConstraintSetForInlineDsl built on that scope, and a Unit state. ConstraintLayoutMeasurePolicy
 * reads both states while measuring, ConstraintSetInvalidator flips the Boolean state, and the
 * content lambda gets the Unit state, the scope and the invalidator along with the screen state
 * and callbacks. Placement and semantics both pass their work to that same Measurer.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.animation.core.g_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.n_2
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.e0_2
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import credentials.AppleCredentials
import kotlinx.coroutines.channels.d_2
import kotlinx.coroutines.channels.p
import relogin.AppleReloginState

// Screen content inside the given padding, laid out with an inlined ConstraintLayout.
internal class AppleIdEmailPasswordContent(
    private val state: AppleReloginState.EmailPassword,
    private val submitAppleId: (AppleCredentials) -> Unit,
    private val onLinkClicked: () -> Unit,
    private val context: Context,
    private val onCreateAppleIdClicked: () -> Unit
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Only the paddingValues slot, bits 0xe, is filled in here: if the caller left those bits
        // at zero, 4 is added when composer.L(paddingValues) is true and 2 otherwise. For example,
        // changed 0 becomes dirty 4 or 2, while changed 8 stays 8.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.L(paddingValues)) 4 else 2) else changed
        // The content is skipped only when dirty masked with 0x5b equals exactly 18 and
        // composer.u() is also true. For example, changed 16 with L false gives dirty 18, so
        // skipping then depends on u(); dirty 4 masks to 4, so the content is always built.
        if ((dirty and 0x5b) == 18 && composer.u()) {
            composer.x()
        } else {
            // The modifier chain takes only paddingValues from the caller, as the outermost
            // argument; the inner values come from the composer and from ColorSchemeKt.
            val modifier = PaddingKt.e(
                BackgroundKt.b(
                    BackgroundKt.f(SizeKt.c, BackgroundKt.e(composer), false, 14),
                    composer.M(ColorSchemeKt.a).p,
                    s0_2.a
                ),
                paddingValues
            )
            composer.f(-2033384074)
            // Result is not used.
            g_2.d(0, 0, null, 7)
            composer.f(-270254335)
            composer.I()
            // Density is read on every pass but reaches a Measurer only when the slot below is
            // empty and a new Measurer is built.
            val density = composer.M(CompositionLocalsKt.e)

            composer.f(-492369756)
            // Each of the five slots follows the same pattern: read with g(), build a new object
            // and hand it to E() only on Composer.Empty, and otherwise cast what g() returned to
            // the expected type.
            var rememberedMeasurer = composer.g()
            val empty = Composer.Empty
            if (rememberedMeasurer === empty) {
                rememberedMeasurer = Measurer(density)
                composer.E(rememberedMeasurer)
            }
            composer.I()
            val measurer = rememberedMeasurer as Measurer

            composer.f(-492369756)
            var rememberedScope = composer.g()
            if (rememberedScope === empty) {
                rememberedScope = ConstraintLayoutScope()
                composer.E(rememberedScope)
            }
            composer.I()
            val scope = rememberedScope as ConstraintLayoutScope

            composer.f(-492369756)
            var rememberedRequester = composer.g()
            if (rememberedRequester === empty) {
                rememberedRequester = cb_2.E0(false, r2_2.a)
                composer.E(rememberedRequester)
            }
            composer.I()
            @Suppress("UNCHECKED_CAST")
            val remeasureRequesterState = rememberedRequester as MutableState<Boolean>

            // This slot must come after the scope slot, because the constraint set is built from
            // that scope object.
            composer.f(-492369756)
            var rememberedConstraintSet = composer.g()
            if (rememberedConstraintSet === empty) {
                rememberedConstraintSet = ConstraintSetForInlineDsl(scope)
                composer.E(rememberedConstraintSet)
            }
            composer.I()
            val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl

            composer.f(-492369756)
            var rememberedTracker = composer.g()
            if (rememberedTracker === empty) {
                rememberedTracker = cb_2.E0(Unit, w0_2.a)
                composer.E(rememberedTracker)
            }
            composer.I()
            @Suppress("UNCHECKED_CAST")
            val contentTracker = rememberedTracker as MutableState<Unit>

            // The Boolean state is shared by the measure policy, which reads it, and the
            // invalidator, which writes it, so a write from the content side reaches measurement.
            val measurePolicy = ConstraintLayoutMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequesterState)
            val invalidator = ConstraintSetInvalidator(remeasureRequesterState, constraintSet)
            // The semantics wrapper and the measure policy get the same Measurer instance.
            LayoutKt.a(
                n_2.b(modifier, false, ConstraintLayoutSemantics(measurer)),
                a_2.b(
                    composer,
                    -1908965773,
                    `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$invoke$$inlined$ConstraintLayout$5`(
                        contentTracker,
                        scope,
                        0,
                        invalidator,
                        state,
                        submitAppleId,
                        onLinkClicked,
                        context,
                        onCreateAppleIdClicked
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

// Sends the new constraint set once both start and end are known; otherwise records it as both.
class ConstraintSetChangeTracker(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<a0_2?>,
    private val end: MutableState<a0_2?>,
    private val channel: d_2<a0_2>
) : () -> Unit {
    override fun invoke() {
        // A new a0_2 is built from the scope's current value on every call, whichever branch runs
        // next.
        val constraintSet = a0_2(scope.a.T())
        // On the first call both states are null, so the set is stored in both; from the second
        // call on it is sent with channel.p.
        if (start.value != null && end.value != null) {
            channel.p(constraintSet)
        } else {
            start.value = constraintSet
            // end gets the same instance as start, so once start is set, both are non-null.
            end.value = start.value
        }
    }
}

/**
 * Holds the states and objects that invoke remembered, so every measure pass works on the same
 * Measurer and constraint set.
 */
class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Read only so that changes trigger a new measurement.
        contentTracker.value
        // The result packs two Int values into one Long.
        val layoutSize = measurer.i(constraints, layoutDirection, constraintSet, measurables)
        // Like contentTracker, this is read only so that the flip in ConstraintSetInvalidator
        // causes a new measurement.
        remeasureRequesterState.value
        // The high 32 bits become the width and the low 32 bits the height. For example, (300 shl
        // 32) or 500 gives a 300 by 500 layout.
        return layout(
            (layoutSize shr 32).toInt(),
            (layoutSize and 0xffffffffL).toInt(),
            placementBlock = ConstraintLayoutPlacement(measurer, measurables)
        )
    }
}

/**
 * Keeps the measurables from the measure pass that created it, so placement uses the same list
 * that was measured.
 */
class ConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.h(placementScope, measurables)
    }
}

// Flips the requester state to force a remeasure and marks the constraint set dirty.
class ConstraintSetInvalidator(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Negating the value means every call writes a value that differs from the current one, so
        // a reader always sees a change.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.g = true
    }
}

/**
 * Gets the same Measurer that the measure policy uses.
 */
class ConstraintLayoutSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        e0_2.a(receiver, measurer)
    }
}
