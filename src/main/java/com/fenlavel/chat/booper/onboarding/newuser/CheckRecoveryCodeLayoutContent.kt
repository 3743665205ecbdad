/*
 * Builds a composable body, called with a Composer and flags, that lays out a scrollable screen
 * inside a ConstraintLayoutScope: an outer box tied to a scope reference, and within it a column
 * holding an image-and-icon box, a title, a description, a hint and a text field bound to
 * codeState. Whether codeState is a VerifiedState picks the hint and decides whether
 * CopyRecoveryCodeEffect is created with the captured context. Edits in the field go through a
 * cached CodeChangedHandler built from codeState and onCheckedCodeChanged. A ScrollStateEffect
 * tied to the column's scroll state is set up last. The opening composer calls for each nested
 * node and the later closing calls are paired in nesting order, so statements must not be
 * reordered.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.foundation.lowered.ImageKt
import androidx.compose.foundation.M_2
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.lowered.BasicTextFieldKt
import androidx.compose.foundation.text.k_2
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.m0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import colors.Lists
import composekeys.CompositeKeyHasher
import contenthost.ComposeContentHost
import functions.ComposeFunction0
import functions.ComposeFunction2
import functions.Function1Callback
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.G_2
import nodeupdate.NodeHashUpdater
import painters.PainterResources
import recoverystate.CodeState
import recoverystate.VerifiedState
import strings.StringResources
import textstyles.TextStyles

/**
 * Holds the captured state as a two-argument function object (arity 2 passed to Lambda), so it can
 * be handed over as layout content; each call of invoke that is not skipped emits the whole tree
 * again from these fields.
 */
class CheckRecoveryCodeLayoutContent(
    private val contentTracker: MutableState,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: ComposeFunction0<Unit>,
    private val codeState: CodeState,
    private val context: Context,
    private val onCheckedCodeChanged: Function1Callback<String, Unit>
) : Lambda<Unit>(2), ComposeFunction2<Composer, Int, Unit> {

    /**
     * The suppression covers casting values read back from the composer, which arrive untyped, to
     * the function types used below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // The body is skipped only when the masked flags equal 2 and composer.u() is also true;
        // for example flags 2 gives 2 and 0xb = 2, so u() is consulted, while flags 3 gives 3 and
        // never skips, and on a skip only composer.y() runs.
        if ((flags and 0xb) == 2 && composer.u()) {
            composer.y()
        } else {
            // The trace call here and h_2.j() at the end are both guarded by h_2.g(), which keeps
            // them paired.
            if (h_2.g()) {
                h_2.k(-1908965773, flags, -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:473)")
            }
            // Unit is written to contentTracker before any child is emitted, on every run that is
            // not skipped.
            contentTracker.setValue(Unit)
            scope.d()
            composer.g(-621913395)
            scope.c()
            // Only this first reference from scope.b() is used to constrain the outer box.
            val contentRef = scope.b()
            scope.b()
            val modifier = Modifier.a_2.c
            // modifier is the base Modifier that every child modifier below starts from.
            val boxModifier = ConstraintLayoutScope.a(modifier, contentRef, ConstraintSizeLambda.INSTANCE)

            // Outer box holding the scrollable column
            composer.g(733328855)
            val boxPolicy: MeasurePolicy = BoxKt.c(androidx.compose.ui.Alignment.a_2.a, false, composer, 0)
            composer.g(-1323940314)
            val boxHash = CompositeKeyHasher.currentCompositeKeyHash(composer)
            val boxLocals = composer.C()
            // The node factory and the three ComposeUiNode setters are read once and reused for
            // the column and the icon box, which repeat this same build sequence.
            val nodeFactory = ComposeUiNode.Companion.b
            val boxContent = LayoutKt.d(boxModifier)
            // A null result from composer.w() is reported through
            // CompositeKeyHasher.invalidApplier() before any node is created.
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
            }
            composer.t()
            // composer.o() chooses between creating a node with nodeFactory and calling
            // composer.D(); the policy and locals setters run in both cases, while the hash setter
            // runs only when o() is true or composer.h() differs from boxHash.
            if (composer.o()) {
                composer.I(nodeFactory)
            } else {
                composer.D()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            S0_2.b(composer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.f
            S0_2.b(composer, boxLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            if (composer.o() || composer.h() != boxHash) {
                NodeHashUpdater.update(boxHash, composer, boxHash, setCompositeKeyHash)
            }
            // materialize runs with the box's content from LayoutKt.d before the column is
            // emitted, so everything up to the matching closing calls belongs inside this box.
            ComposeContentHost.materialize(0, boxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

            // Vertically scrollable column
            val scrollState: ScrollState = M_2.b(composer)
            // The column uses the scroll state created just above, the same object later passed to
            // ScrollStateEffect.
            val columnModifier = M_2.c(SizeKt.e(modifier, 1.0f), scrollState, false, 14)
            val horizontalAlignment = androidx.compose.ui.Alignment.a_2.n
            composer.g(-483455358)
            val columnPolicy: MeasurePolicy =
                m_2.a(androidx.compose.foundation.layout.g.c, horizontalAlignment, composer, 48)
            composer.g(-1323940314)
            val columnHash = CompositeKeyHasher.currentCompositeKeyHash(composer)
            val columnLocals = composer.C()
            val columnContent = LayoutKt.d(columnModifier)
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
            }
            composer.t()
            if (composer.o()) {
                composer.I(nodeFactory)
            } else {
                composer.D()
            }
            S0_2.b(composer, columnPolicy, setMeasurePolicy)
            S0_2.b(composer, columnLocals, setLocals)
            if (composer.o() || composer.h() != columnHash) {
                NodeHashUpdater.update(columnHash, composer, columnHash, setCompositeKeyHash)
            }
            ComposeContentHost.materialize(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The size values given to SizeKt.g for these G_2.g calls are 68f here and 24f, 12f
            // and 4f further down.
            G_2.g(SizeKt.g(modifier, 68f), composer, 6)

            // Icon box
            val iconBoxModifier = SizeKt.p(modifier, 80f)
            val centerAlignment = androidx.compose.ui.Alignment.a_2.e
            composer.g(733328855)
            val iconBoxPolicy: MeasurePolicy = BoxKt.c(centerAlignment, false, composer, 6)
            composer.g(-1323940314)
            val iconBoxHash = CompositeKeyHasher.currentCompositeKeyHash(composer)
            val iconBoxLocals = composer.C()
            val iconBoxContent = LayoutKt.d(iconBoxModifier)
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
            }
            composer.t()
            if (composer.o()) {
                composer.I(nodeFactory)
            } else {
                composer.D()
            }
            S0_2.b(composer, iconBoxPolicy, setMeasurePolicy)
            S0_2.b(composer, iconBoxLocals, setLocals)
            if (composer.o() || composer.h() != iconBoxHash) {
                NodeHashUpdater.update(iconBoxHash, composer, iconBoxHash, setCompositeKeyHash)
            }
            ComposeContentHost.materialize(0, iconBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            ImageKt.a(PainterResources.painterResource(2131231156, composer, 0), null, null, null, null, 0.0f, null,
                composer, 48, 124)
            IconKt.a(PainterResources.painterResource(2131231202, composer, 0), null, null, H_2.e, composer, 3120, 4)
            // These four calls follow the icon box's children; the same K, L, K, K sequence
            // follows the column's and the outer box's children, and the final extra K pairs with
            // the composer.g call made after scope.d(), so removing or reordering any of them
            // breaks the pairing.
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            val title = StringResources.stringResource(2131886839, composer, 0)
            val titleStyle = TextStyle.a(TextStyles.heading, Lists.color(4285813247L), 0L, null, null, 0L, 0, 0L,
                null, null, 16777214)
            // The 32f horizontal padding is shared by title and description so their edges line
            // up; the title's top padding is 25f and the description's 42f, with the description
            // also bounded by 390f.
            val horizontalPadding = 32f
            TextKt.b(title, PaddingKt.k(modifier, horizontalPadding, 25f, horizontalPadding, 0.0f, 8), 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
            val description = StringResources.stringResource(2131886887, composer, 0)
            val descriptionStyle = TextStyle.a(G_2.s(composer, 0).k, G_2.p(composer, 0).q, 0L, null, null, 0L, 0,
                0L, null, null, 16777214)
            TextKt.b(description, PaddingKt.k(SizeKt.t(modifier, 390f), horizontalPadding, 42f, horizontalPadding,
                0.0f, 8), 0L, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.g(3), 0L, 0, false, 0, 0,
                null, descriptionStyle, composer, 0, 0, 65020)

            // This check picks the hint string and whether the copy effect is set up; both
            // branches use the same 24f and 12f sizes around the hint.
            val isVerified = codeState is VerifiedState
            // empty is compared with values read through composer.h(); a match forces the cached
            // block to be built and stored.
            val empty = Composer.a_2.a
            if (isVerified) {
                composer.g(-1369762148)
                composer.g(1895477716)
                val contextChanged = composer.m(context)
                var copyEffect = composer.h()
                // The copy effect is rebuilt and stored only when context changed or the slot
                // matches empty, so later runs with the same context reuse the same block.
                if (contextChanged || copyEffect === empty) {
                    copyEffect = CopyRecoveryCodeEffect(context, null)
                    composer.F(copyEffect)
                }
                val copyEffectBlock = copyEffect as ComposeFunction2<Any?, Any?, Any?>
                composer.K()
                // The cached block is passed with Unit as its key.
                androidx.compose.runtime.B_2.d(Unit, copyEffectBlock, composer, 6)
                G_2.g(SizeKt.g(modifier, 24f), composer, 6)
                val hint = StringResources.stringResource(2131886888, composer, 0)
                val hintStyle = TextStyle.a(G_2.s(composer, 0).k, G_2.p(composer, 0).q, 0L, null, null, 0L, 0, 0L,
                    null, null, 16777214)
                // In the verified case the hint gets an explicit color from Lists.color, while the
                // other branch passes 0L for the color.
                TextKt.b(hint, SizeKt.v(modifier, 0.0f, 290f, 1), Lists.color(4292621870L), 0L, null, null, null,
                    0L, null, androidx.compose.ui.text.style.g(3), 0L, 0, false, 0, 0, null, hintStyle, composer, 432,
                    0, 65016)
                G_2.g(SizeKt.g(modifier, 12f), composer, 6)
                composer.K()
            } else {
                composer.g(-1368901898)
                G_2.g(SizeKt.g(modifier, 24f), composer, 6)
                val hint = StringResources.stringResource(2131886885, composer, 0)
                val hintStyle = TextStyle.a(G_2.s(composer, 0).k, G_2.p(composer, 0).q, 0L, null, null, 0L, 0, 0L,
                    null, null, 16777214)
                TextKt.b(hint, SizeKt.v(modifier, 0.0f, 290f, 1), 0L, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.g(3), 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 65020)
                G_2.g(SizeKt.g(modifier, 12f), composer, 6)
                composer.K()
            }
            G_2.g(SizeKt.g(modifier, 4f), composer, 6)

            // Recovery code input
            val code = codeState.c()
            val codeStyle = TextStyle.a(G_2.s(composer, 0).i, G_2.p(composer, 0).i, 0L, null, null, 0L, 0, 0L, null,
                null, 16777214)
            val cursorBrush = m0_2(G_2.p(composer, 0).i)
            val fieldModifier = SizeKt.u(modifier, 256f, 325f)
            val keyboardOptions = k_2.a(0, 6, 6, 19)
            composer.g(1895530315)
            // The non-short-circuit or makes both composer checks run on every pass, so the
            // handler is rebuilt when codeState or onCheckedCodeChanged changes, or when the slot
            // matches empty.
            val handlerChanged = composer.m(codeState) or composer.N(onCheckedCodeChanged)
            var codeChangedHandler = composer.h()
            if (handlerChanged || codeChangedHandler === empty) {
                codeChangedHandler = CodeChangedHandler(codeState, onCheckedCodeChanged)
                composer.F(codeChangedHandler)
            }
            val onValueChange = codeChangedHandler as Function1Callback<String, Unit>
            composer.K()
            // The field gets the cached handler, the size bounds 256f and 325f, and a decoration
            // built from RecoveryCodeDecorationBox around the same codeState.
            BasicTextFieldKt.b(code, onValueChange, fieldModifier, true, false, codeStyle, keyboardOptions, null, true,
                0, 0, null, null, null, cursorBrush,
                androidx.compose.runtime.internal.a_2.b(composer, -737701750, RecoveryCodeDecorationBox(codeState)),
                composer, 100666752, 196608, 16016)
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // The scroll effect is set up after the column's closing calls but before the outer
            // box's, and it is rebuilt only when scrollState changes or the slot matches empty.
            composer.g(792077153)
            val scrollStateChanged = composer.N(scrollState)
            var scrollEffect = composer.h()
            if (scrollStateChanged || scrollEffect === empty) {
                scrollEffect = ScrollStateEffect(scrollState, null)
                composer.F(scrollEffect)
            }
            val scrollEffectBlock = scrollEffect as ComposeFunction2<Any?, Any?, Any?>
            composer.K()
            androidx.compose.runtime.B_2.d(Unit, scrollEffectBlock, composer, 6)
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.K()
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
