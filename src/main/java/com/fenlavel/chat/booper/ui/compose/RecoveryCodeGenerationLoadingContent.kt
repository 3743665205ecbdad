/*
 * Draws the body of the recovery-code loading screen: a background column, padded by the given
 * padding values, holding one weighted child laid out by a constraint layout. The outer function
 * remembers a Measurer, a scope, a constraint set and two state holders across recompositions. It
 * then wires them into RecoveryCodeMeasurePolicy, RemeasureRequester and RecoveryCodeSemantics.
 * The inner function fills that child with a centered column: a circle image under an encrypted
 * icon, a title, and then either a progress indicator or an error message, depending on hasError.
 */
package com.fenlavel.chat.booper.ui.compose


import androidx.compose.runtime.lowered.e2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import a7.t_2
import androidx.activity.i_2
import androidx.activity.j_2
import androidx.activity.k_2
import androidx.camera.camera2.internal.k1_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.lowered.ImageKt
import androidx.compose.foundation.layout.lowered.e2.BoxKt
import androidx.compose.foundation.layout.lowered.LayoutWeightElement
import androidx.compose.foundation.layout.lowered.e2.PaddingKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.lowered.e2.n_2
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.ProgressIndicatorKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.v0_2
import androidx.compose.runtime.v1_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.layout.lowered.e2.LayoutKt
import androidx.compose.ui.node.lowered.e2.ComposeUiNode
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import ym.m_2

/**
 * hasError is passed unchanged to the inner layout, where it picks which status widget is shown
 * under the title.
 */
internal class RecoveryCodeGenerationLoadingContent(
    private val hasError: Boolean
) : Function3<i0_2, Composer, Int, Unit> {
    override fun invoke(paddingValues: i0_2, composer: Composer, changed: Int) {
        var dirty = changed
        // The bits under mask 14 are the padding argument's change slot. When the caller left them
        // at 0, the slot is filled from composer.L(paddingValues): 4 if it returns true, 2 if it
        // returns false.
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.L(paddingValues)) 4 else 2)
        }
        // The body is skipped only when the masked flags equal 18 and composer.u() is true. For
        // example, changed 16 with L false gives dirty 18, and 18 and 91 is 18, so it may skip.
        // With L true, dirty is 20, and 20 and 91 is 16, so the body runs.
        if ((dirty and 91) == 18 && composer.u()) {
            composer.x()
        } else {
            val modifier = g_2.a_2.c
            // The background modifier is chained before the padding, so the padding sits inside
            // the painted area.
            val tmpModifier = PaddingKt.e(
                BackgroundKt.b(SizeKt.c, (composer.M(ColorSchemeKt.a) as ColorScheme).p, s0_2.a),
                paddingValues
            )
            composer.f(-483455358)
            // This column policy lays out the single weighted child created below.
            val columnMeasurePolicy = n_2.a(androidx.compose.foundation.layout.g_2.c, Alignment.a_2.m, composer)
            composer.f(-1323940314)
            // The key hash and the locals are read before the node is made, so they can be written
            // onto it once it exists.
            val compositeKeyHash = composer.F()
            val localMap = composer.B()
            val nodeFactory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.c(tmpModifier)
            if (composer.v() !is c_2<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            // When composer.n() returns true, a fresh node is built from nodeFactory; otherwise
            // C() is called and no node is made here.
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, columnMeasurePolicy, ComposeUiNode.Companion.f)
            Updater.b(composer, localMap, ComposeUiNode.Companion.e)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            // The key hash is written only when n() is true or the stored value differs, so an
            // unchanged hash costs no write.
            if (composer.n() || composer.g() != compositeKeyHash) {
                j_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            t_2.m(0, materializer, v1_2(composer), composer, 2058660585)
            val fillWidthModifier = SizeKt.e(modifier, 1.0f)
            // Rejects weights of zero or below; the fixed 1.0 passes this check.
            if (!(1.0f > 0.0f)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
            }
            // The child fills the width and gets weight 1.0 with fill set to true, so it takes the
            // column's remaining height. BackgroundKt.f then wraps it with the value from
            // BackgroundKt.e(composer).
            val contentModifier = BackgroundKt.f(
                fillWidthModifier.U(LayoutWeightElement(m_2.O0(1.0f, Float.MAX_VALUE), true)),
                BackgroundKt.e(composer),
                false,
                14
            )
            composer.f(-2033384074)
            androidx.compose.animation.core.g_2.d(0, 0, null, 7)
            composer.f(-270254335)
            composer.I()
            // The current density is needed to build the Measurer on first composition.
            val density = composer.M(CompositionLocalsKt.e) as androidx.compose.ui.unit.Density
            val empty = Composer.a_2.a
            // The five remembered objects below all use the same pattern. Each reads the next
            // slot, and if the slot holds the empty sentinel, creates the object and stores it
            // with E. So each object is built once and reused on later passes.
            composer.f(-492369756)
            var measurerValue = composer.g()
            if (measurerValue === empty) {
                measurerValue = Measurer(density)
                composer.E(measurerValue)
            }
            composer.I()
            // These casts rely on the slots being read in the same order on every pass. Inserting
            // or moving a remembered value here would hand a slot to the wrong cast.
            val measurer = measurerValue as Measurer
            composer.f(-492369756)
            var scopeValue = composer.g()
            if (scopeValue === empty) {
                scopeValue = ConstraintLayoutScope()
                composer.E(scopeValue)
            }
            composer.I()
            val scope = scopeValue as ConstraintLayoutScope
            composer.f(-492369756)
            var remeasureValue = composer.g()
            if (remeasureValue === empty) {
                // Starts as false; RemeasureRequester toggles it, and the measure policy reads it
                // after measuring.
                remeasureValue = cb_2.E0(false, r2_2.a)
                composer.E(remeasureValue)
            }
            composer.I()
            @Suppress("UNCHECKED_CAST")
            val remeasureRequesterState = remeasureValue as v0_2<Boolean>
            composer.f(-492369756)
            var dslValue = composer.g()
            if (dslValue === empty) {
                // The constraint set is bound to the scope remembered just above, so it and the
                // content lambda work on the same scope.
                dslValue = ConstraintSetForInlineDsl(scope)
                composer.E(dslValue)
            }
            composer.I()
            val dsl = dslValue as ConstraintSetForInlineDsl
            composer.f(-492369756)
            var trackerValue = composer.g()
            if (trackerValue === empty) {
                // Holds Unit; the content lambda writes it on each run, and the measure policy
                // reads it before measuring.
                trackerValue = cb_2.E0(Unit, w0_2.a)
                composer.E(trackerValue)
            }
            composer.I()
            @Suppress("UNCHECKED_CAST")
            val contentTracker = trackerValue as v0_2<Unit>
            // The measure policy and the trigger share remeasureRequesterState and dsl, while the
            // content lambda receives the tracker and the scope. A write through one of them is
            // therefore seen by the others.
            val measurePolicy = RecoveryCodeMeasurePolicy(contentTracker, measurer, dsl, remeasureRequesterState)
            val onHelpersChanged = RemeasureRequester(remeasureRequesterState, dsl)
            // The semantics modifier hands the same Measurer to RecoveryCodeSemantics, and 0 goes
            // to the content lambda as its changedFlags.
            LayoutKt.a(
                androidx.compose.ui.semantics.n_2.b(contentModifier, false, RecoveryCodeSemantics(measurer)),
                androidx.compose.runtime.internal.a_2.b(
                    composer,
                    -1908965773,
                    RecoveryCodeLoadingLayout(contentTracker, scope, 0, onHelpersChanged, hasError)
                ),
                measurePolicy,
                composer,
                48,
                0
            )
            i_2.t(composer)
        }
    }
}

/**
 * Content run inside the constraint layout. hasError picks the status widget, and onHelpersChanged
 * is the shared RemeasureRequester.
 */
internal class RecoveryCodeLoadingLayout(
    private val contentTracker: v0_2<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: Function0<Unit>,
    private val hasError: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips only when flags and 11 equals 2 and composer.u() is true. For example, flags 2
        // masks to 2 and may skip, while flags 3 masks to 3 and always runs.
        if ((flags and 11) == 2 && composer.u()) {
            composer.x()
        } else {
            // This write pairs with the measure policy's read of the same holder at the start of
            // its pass.
            contentTracker.value = Unit
            // d() runs on the scope before c() is asked for references, so keep that order if more
            // references are added.
            scope.d()
            val references = scope.c()
            // The references object belongs to this scope, so the reference is taken from it
            val reference = references.a()
            val modifier = g_2.a_2.c
            // Attaches the reference and its constraint block to the outer box, which the Measurer
            // then places.
            val constrainedModifier = ConstraintLayoutScope.a(
                modifier,
                reference,
                `OnboardingNavigationKt$RecoveryCodeGenerationLoadingScreen$1$1$1$1`.INSTANCE
            )
            composer.f(733328855)
            // The outer box wraps the whole stack and is the only child the constraint layout
            // positions.
            val boxMeasurePolicy = BoxKt.c(Alignment.a_2.a, false, composer)
            composer.f(-1323940314)
            val boxKeyHash = composer.F()
            val boxLocalMap = composer.B()
            val nodeFactory = ComposeUiNode.Companion.b
            val boxMaterializer = LayoutKt.c(constrainedModifier)
            if (composer.v() !is c_2<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, boxMeasurePolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.e
            Updater.b(composer, boxLocalMap, setLocalMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            if (composer.n() || composer.g() != boxKeyHash) {
                j_2.o(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            t_2.m(0, boxMaterializer, v1_2(composer), composer, 2058660585)
            // The inner column fills the width at fraction 1.0 and centers every child
            // horizontally.
            val columnModifier = SizeKt.e(modifier, 1.0f)
            val centerHorizontally = Alignment.a_2.n
            composer.f(-483455358)
            val columnMeasurePolicy = n_2.a(androidx.compose.foundation.layout.g_2.c, centerHorizontally, composer)
            composer.f(-1323940314)
            val columnKeyHash = composer.F()
            val columnLocalMap = composer.B()
            val columnMaterializer = LayoutKt.c(columnModifier)
            if (composer.v() !is c_2<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, columnMeasurePolicy, setMeasurePolicy)
            Updater.b(composer, columnLocalMap, setLocalMap)
            if (composer.n() || composer.g() != columnKeyHash) {
                j_2.o(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            t_2.m(0, columnMaterializer, v1_2(composer), composer, 2058660585)
            // A fixed 68 gap keeps the icon clear of the top of the box.
            k1_2.q(SizeKt.g(modifier, 68f), composer)
            // An 80 square box with centered alignment. The gradient circle is emitted first and
            // the encrypted icon second, so the icon is drawn over the circle.
            val iconBoxModifier = SizeKt.p(modifier, 80f)
            val center = Alignment.a_2.e
            composer.f(733328855)
            val iconBoxMeasurePolicy = BoxKt.c(center, false, composer)
            composer.f(-1323940314)
            val iconBoxKeyHash = composer.F()
            val iconBoxLocalMap = composer.B()
            val iconBoxMaterializer = LayoutKt.c(iconBoxModifier)
            if (composer.v() !is c_2<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, iconBoxMeasurePolicy, setMeasurePolicy)
            Updater.b(composer, iconBoxLocalMap, setLocalMap)
            if (composer.n() || composer.g() != iconBoxKeyHash) {
                j_2.o(iconBoxKeyHash, composer, iconBoxKeyHash, setCompositeKeyHash)
            }
            t_2.m(0, iconBoxMaterializer, v1_2(composer), composer, 2058660585)
            ImageKt.a(
                n1.d_2.a(com.fenlavel.android.R.drawable.gradient_circle, composer),
                null,
                null,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                124
            )
            IconKt.a(
                n1.d_2.a(com.fenlavel.android.R.drawable.ic_encrypted, composer),
                null,
                null,
                y_2.d,
                composer,
                3128,
                4
            )
            k_2.v(composer)
            // The title style merges a fixed color value into the base style taken from v8.c_2.d.
            val titleBaseStyle = v8.c_2.d
            val titleStyle = androidx.compose.ui.text.z_2.a(
                0, 16777214, k1_2.g(4285813247L), 0L, 0L, 0L, null, titleBaseStyle, null, null, null
            )
            // The same 32 on both sides keeps the title centered; the top padding is 25 and the
            // bottom is 0.
            val horizontalPadding = 32f
            TextKt.b(
                "Recovery code",
                PaddingKt.j(modifier, horizontalPadding, 25f, horizontalPadding, 0.0f, 8),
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
                titleStyle,
                composer,
                54,
                0,
                65532
            )
            // A 24 gap separates the title from whichever status widget follows.
            k1_2.q(SizeKt.g(modifier, 24f), composer)
            // Each branch has its own group key, so a change of hasError replaces one group with
            // the other instead of reusing its slots.
            if (!hasError) {
                composer.f(-491694155)
                ProgressIndicatorKt.c(0.0f, 0, 0, 31, 0L, 0L, composer, null)
                composer.I()
            } else {
                composer.f(-491694067)
                // The error style takes typography entry k and color scheme entry q, while the
                // text call below also passes its own fixed color value and g_2(3).
                val errorBaseStyle = (composer.M(TypographyKt.a) as Typography).k
                val errorStyle = androidx.compose.ui.text.z_2.a(
                    0, 16777214, (composer.M(ColorSchemeKt.a) as ColorScheme).q, 0L, 0L, 0L, null, errorBaseStyle, null, null, null
                )
                TextKt.b(
                    "Error generating your Recovery Code",
                    SizeKt.v(modifier, 0.0f, 290f, 1),
                    k1_2.g(4292621870L),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    androidx.compose.ui.text.style.g_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    errorStyle,
                    composer,
                    438,
                    0,
                    65016
                )
                composer.I()
            }
            k_2.z(composer)
        }
    }
}
