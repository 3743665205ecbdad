/*
 * Builds the content of a constraint layout for a recovery-code check screen, as a function object
 * that a Composer invokes with change flags. Each full run writes contentTracker and lays out an
 * outer box bound to a layout reference. Inside is a scrollable column holding an icon box, a
 * title, a description, a hint or error message chosen by the state's type, and a code input
 * field. It then registers a scroll effect and a ConstraintLayoutStartEndAction. The three node
 * blocks repeat one emission pattern and share nodeFactory and the setter values read in the first
 * block. Edits leave only through onCheckedCodeChanged, and the field shows whatever state.code
 * holds.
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
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.lowered.BasicTextFieldKt
import androidx.compose.foundation.text.k_2
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.m0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.node.S_2
import androidx.compose.ui.text.z_2
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.B_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import colors.Lists
import hosting.ComposeContentHost
import keys.CompositeKeyHasher
import kotlinx.coroutines.G_2
import kotlinx.coroutines.channels.Channel
import nodes.NodeUpdates
import painters.PainterResources
import resources.StringResources
import theme.AppTextStyles

/**
 * Holds what one run of the body needs: states shared with the layout (contentTracker,
 * compositionSource, start, end), the scope that yields the layout reference, the channel that
 * ConstraintLayoutStartEndAction sends to, and the screen state, context and callback used by the
 * widgets.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: S_2<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<B_2?>,
    private val end: MutableState<B_2?>,
    private val channel: Channel<B_2>,
    private val state: RecoveryCodeState.CodeState,
    private val context: Context,
    private val onCheckedCodeChanged: (String) -> Unit,
    ):(Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The skip path needs both tests to pass: changedFlags = 3 gives 3 and 0xb = 3, so the
        // body always runs, while 2 and 6 both mask to 2 and leave the choice to composer.u().
        if ((changedFlags and 0x0000000b) == 2 && composer.u()) {
            composer.y()
        } else {
            // This h_2.k call and the h_2.j() call at the end of the method sit behind the same
            // h_2.g() check, so they stay paired on every run that reaches the body.
            if (h_2.g()) {
                h_2.k(-638189833, changedFlags, -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)")
            }
            // Written on each full run, before any layout work; ConstraintLayoutMeasurePolicy
            // reads a state named contentTracker during measure.
            contentTracker.value = Unit
            // Only Unknown is moved to Content here; any other value already set is left as it is.
            if (compositionSource.a == CompositionSource.Unknown) {
                compositionSource.a = CompositionSource.Content
            }
            scope.d()
            composer.g(-621913395)
            scope.c()
            // The outer box modifier below is built from this reference.
            val ref = scope.b()
            scope.b()
            val modifier = Modifier
            // Of all the nodes in this body, only the outer box is given a layout reference, with
            // its constraints coming from the singleton lambda object passed alongside.
            val boxModifier = ConstraintLayoutScope.a(modifier, ref,
                `ManualRecoveryCodeStorageScreenKt$CheckRecoveryCodeScreen$3$1$1$1`.INSTANCE)

            // Outer box
            composer.g(733328855)
            // Each node block keeps this order: measure policy, key hash and local map reads,
            // content built from the modifier, applier check, one of two node paths chosen by
            // composer.o(), then policy, local map and key hash written through the ComposeUiNode
            // setters, and finally emitContent.
            val boxPolicy = BoxKt.c(androidx.compose.ui.Alignment.a_2.a, false, composer, 0)
            composer.g(-1323940314)
            val boxKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val boxLocalMap = composer.C()
            val nodeFactory = ComposeUiNode.Companion.b
            val boxContent = LayoutKt.d(boxModifier)
            // failInvalidApplier is reached only when composer.w() returns null; the same check
            // comes before every node block.
            if (composer.w() == null) {
                CompositeKeyHasher.failInvalidApplier()
            }
            composer.t()
            // When composer.o() is true, nodeFactory goes to composer.I; otherwise composer.D() is
            // called, and composer.o() is tested again before the key hash write.
            if (composer.o()) {
                composer.I(nodeFactory)
            } else {
                composer.D()
            }
            // These setters, like nodeFactory, are read once in this block and reused by the
            // column and icon box blocks, so those blocks must stay after this one.
            val setMeasurePolicy = ComposeUiNode.Companion.g
            S0_2.b(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.f
            S0_2.b(composer, boxLocalMap, setLocalMap)
            val setKeyHash = ComposeUiNode.Companion.i
            // The write also happens when composer.h() returns a hash other than boxKeyHash; if it
            // returns the same hash and composer.o() is false, the write is skipped.
            if (composer.o() || composer.h() != boxKeyHash) {
                NodeUpdates.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposeContentHost.emitContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)

            // Scrollable column
            val scrollState = M_2.b(composer)
            val columnModifier = M_2.c(SizeKt.e(modifier, 1.0f), scrollState, false, 14)
            val horizontalAlignment = androidx.compose.ui.Alignment.a_2.n
            composer.g(-483455358)
            // The policy comes from m_2.a with horizontalAlignment instead of BoxKt.c; the rest of
            // the block repeats the outer box steps with its own key hash, local map and content.
            val columnPolicy = m_2.a(androidx.compose.foundation.layout.g.c, horizontalAlignment, composer, 48)
            composer.g(-1323940314)
            val columnKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val columnLocalMap = composer.C()
            val columnContent = LayoutKt.d(columnModifier)
            if (composer.w() == null) {
                CompositeKeyHasher.failInvalidApplier()
            }
            composer.t()
            if (composer.o()) {
                composer.I(nodeFactory)
            } else {
                composer.D()
            }
            S0_2.b(composer, columnPolicy, setMeasurePolicy)
            S0_2.b(composer, columnLocalMap, setLocalMap)
            if (composer.o() || composer.h() != columnKeyHash) {
                NodeUpdates.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposeContentHost.emitContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
            // The value passed to SizeKt.g differs by place: 68f here, 24f and 12f around the
            // message in both branches, and 4f just before the field.
            G_2.g(SizeKt.g(modifier, 68f), composer, 6)

            // Icon box
            val iconBoxModifier = SizeKt.p(modifier, 80f)
            val center = androidx.compose.ui.Alignment.a_2.e
            composer.g(733328855)
            val iconBoxPolicy = BoxKt.c(center, false, composer, 6)
            composer.g(-1323940314)
            val iconBoxKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val iconBoxLocalMap = composer.C()
            val iconBoxContent = LayoutKt.d(iconBoxModifier)
            if (composer.w() == null) {
                CompositeKeyHasher.failInvalidApplier()
            }
            composer.t()
            if (composer.o()) {
                composer.I(nodeFactory)
            } else {
                composer.D()
            }
            S0_2.b(composer, iconBoxPolicy, setMeasurePolicy)
            S0_2.b(composer, iconBoxLocalMap, setLocalMap)
            if (composer.o() || composer.h() != iconBoxKeyHash) {
                NodeUpdates.setCompositeKeyHash(iconBoxKeyHash, composer, iconBoxKeyHash, setKeyHash)
            }
            ComposeContentHost.emitContent(0, iconBoxContent, SkippableUpdater(composer), composer, 2058660585)
            // Two painters go into the icon box, the image first and the icon second; only the
            // icon is given the H_2.e value.
            ImageKt.a(PainterResources.painter(2131231156, composer, 0), null, null, null, null, 0.0f, null,
                composer, 48, 124)
            IconKt.a(PainterResources.painter(2131231202, composer, 0), null, null, H_2.e, composer, 3120, 4)
            // Each node block ends with this K, L, K, K run, here for the icon box and again after
            // the column and the outer box; adding or removing a block means adding or removing a
            // matching run.
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // The title's color is a fixed value and its style starts from AppTextStyles.headline,
            // while the description and both messages take their style and color from G_2.s and
            // G_2.p.
            val otpLabel = StringResources.string(R.string.verify_code, composer, 0)
            val color = Lists.color(4285813247L) // fixed purple title color
            val titleStyle = z_2.a(AppTextStyles.headline, color, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
            // Shared by the title and the description, which pass it in the first and third slots
            // of PaddingKt.k and differ only in the second value, 25f against 42f.
            val horizontalPadding = 32f
            TextKt.b(otpLabel, PaddingKt.k(modifier, horizontalPadding, 25f, horizontalPadding, 0.0f, 8), 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)

            val otpFieldDesc = StringResources.string(R.string.text_fields, composer, 0)
            val descStyle = z_2.a(G_2.s(composer, 0).k, G_2.p(composer, 0).q, 0L, null, null, 0L, 0, 0L, null,
                null, 16777214)
            // Only the description is given SizeKt.t(modifier, 390f); it shares the g(3) text
            // style value with both message texts.
            TextKt.b(otpFieldDesc, PaddingKt.k(SizeKt.t(modifier, 390f), horizontalPadding, 42f, horizontalPadding,
                0.0f, 8), 0L, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.g(3), 0L, 0, false, 0, 0,
                null, descStyle, composer, 0, 0, 65020)

            // Only the Incorrect subtype takes the error branch; every other CodeState gets the
            // hint.
            val isIncorrect = state is RecoveryCodeState.Incorrect
            // Every cached lambda in this body is compared by identity with empty, and a match
            // forces it to be rebuilt.
            val empty = Composer.a_2.a
            if (isIncorrect) {
                composer.g(-1369762148)
                composer.g(1895477716)
                val contextChanged = composer.m(context)
                var incorrectEffect = composer.h()
                // The effect object is rebuilt only when contextChanged is true or the read-back
                // value is empty; otherwise the object from composer.h() is passed on.
                if (contextChanged || incorrectEffect === empty) {
                    incorrectEffect = `ManualRecoveryCodeStorageScreenKt$CheckRecoveryCodeScreen$3$1$1$2$1$2$1`(
                        context, null)
                    composer.F(incorrectEffect)
                }
                composer.K()
                @Suppress("UNCHECKED_CAST")
                androidx.compose.runtime.B_2.d(Unit, incorrectEffect as Function2<Any?, Any?, Any?>, composer, 6)
                G_2.g(SizeKt.g(modifier, 24f), composer, 6)
                val errorText = StringResources.string(2131886888, composer, 0)
                val errorStyle = z_2.a(G_2.s(composer, 0).k, G_2.p(composer, 0).q, 0L, null, null, 0L, 0, 0L, null,
                    null, 16777214)
                // The error text gets a fixed color through Lists.color and the 432 flag, while
                // the hint passes 0L for color; both use SizeKt.v(modifier, 0.0f, 290f, 1) and
                // g(3).
                TextKt.b(errorText, SizeKt.v(modifier, 0.0f, 290f, 1), Lists.color(4292621870L), 0L, null, null,
                    null, 0L, null, androidx.compose.ui.text.style.g(3), 0L, 0, false, 0, 0, null, errorStyle,
                    composer, 432, 0, 65016)
                G_2.g(SizeKt.g(modifier, 12f), composer, 6)
                composer.K()
            } else {
                composer.g(-1368901898)
                // Uses the same 24f and 12f values as the error branch around its text.
                G_2.g(SizeKt.g(modifier, 24f), composer, 6)
                val hintText = StringResources.string(2131886885, composer, 0)
                val hintStyle = z_2.a(G_2.s(composer, 0).k, G_2.p(composer, 0).q, 0L, null, null, 0L, 0, 0L, null,
                    null, 16777214)
                TextKt.b(hintText, SizeKt.v(modifier, 0.0f, 290f, 1), 0L, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.g(3), 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 65020)
                G_2.g(SizeKt.g(modifier, 12f), composer, 6)
                composer.K()
            }

            // Code input field
            G_2.g(SizeKt.g(modifier, 4f), composer, 6)
            // The field's text comes from state.code on each run; typing reaches the screen only
            // through onValueChange and onCheckedCodeChanged.
            val code = state.code
            val codeStyle = z_2.a(G_2.s(composer, 0).i, G_2.p(composer, 0).i, 0L, null, null, 0L, 0, 0L, null,
                null, 16777214)
            val cursorBrush = m0_2(G_2.p(composer, 0).i)
            val fieldModifier = SizeKt.u(modifier, 256f, 325f)
            val keyboardOptions = k_2.a(0, 6, 6, 19)
            composer.g(1895530315)
            // On Booleans, or evaluates both sides, so composer.m(state) and
            // composer.N(onCheckedCodeChanged) both run on every pass; with || the second call
            // would be skipped whenever the first returned true.
            val callbackChanged = composer.m(state) or composer.N(onCheckedCodeChanged)
            var onValueChange = composer.h()
            // The edit lambda captures both state and onCheckedCodeChanged, so a change in either,
            // or an empty read-back, rebuilds it.
            if (callbackChanged || onValueChange === empty) {
                onValueChange = `ManualRecoveryCodeStorageScreenKt$CheckRecoveryCodeScreen$3$1$1$2$1$3$1`(state,
                    onCheckedCodeChanged)
                composer.F(onValueChange)
            }
            composer.K()
            @Suppress("UNCHECKED_CAST")
            BasicTextFieldKt.b(code, onValueChange as (String) -> Unit, fieldModifier, true, false, codeStyle,
                keyboardOptions, null, true, 0, 0, null, null, null, cursorBrush,
                androidx.compose.runtime.internal.a_2.b(composer, -737701750,
                    `ManualRecoveryCodeStorageScreenKt$CheckRecoveryCodeScreen$3$1$1$2$1$4`(state)), composer,
                100666752, 196608, 16016)
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // Scroll effect
            composer.g(792077153)
            // Only scrollState is checked, so the scroll effect object is rebuilt only when that
            // check is true or on an empty read-back; like the error effect, its first argument is
            // the constant Unit.
            val scrollChanged = composer.N(scrollState)
            var scrollEffect = composer.h()
            if (scrollChanged || scrollEffect === empty) {
                scrollEffect = `ManualRecoveryCodeStorageScreenKt$CheckRecoveryCodeScreen$3$1$1$2$2$1`(scrollState,
                    null)
                composer.F(scrollEffect)
            }
            composer.K()
            @Suppress("UNCHECKED_CAST")
            androidx.compose.runtime.B_2.d(Unit, scrollEffect as Function2<Any?, Any?, Any?>, composer, 6)
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.K()
            // A new ConstraintLayoutStartEndAction is handed to B_2.h on each run; when invoked,
            // it gives start and end one snapshot while either is null, and once both are set it
            // sends each later snapshot through channel with trySend, ignoring the result.
            androidx.compose.runtime.B_2.h(ConstraintLayoutStartEndAction(scope, start, end, channel), composer, 0)
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
