/*
 * Draws, for one composition pass, the screen that takes an Apple sign-in through an app-specific
 * password. The screen has a title, a status message picked from the current
 * AppleReloginState.Step, a code field, and a submit or try-again button, with two text links
 * added on failure. The class holds values captured from the enclosing screen and is called as a
 * two-argument function: invoke(Any?, Any?) casts its arguments and hands them to invoke(Composer,
 * Int). Nested layouts are opened top to bottom, and matching runs of composer calls close them
 * near the end. The field text lives in one remembered holder, tracker, which the field, its done
 * action and the submit button all share.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view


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
import androidx.camera.camera2.internal.k1_2
import androidx.compose.foundation.lowered.ClickableKt
import androidx.compose.foundation.layout.lowered.e2.BoxKt
import androidx.compose.foundation.layout.lowered.HorizontalAlignElement
import androidx.compose.foundation.layout.lowered.e2.PaddingKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.lowered.e2.n_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.lowered.BasicTextFieldKt
import androidx.compose.material3.lowered.ButtonKt
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.ProgressIndicatorKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.c_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.p2_2
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.v0_2
import androidx.compose.runtime.v1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.layout.lowered.e2.LayoutKt
import androidx.compose.ui.layout.z_2
import androidx.compose.ui.node.lowered.e2.ComposeUiNode
import androidx.compose.ui.node.w0_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.f_2

import applerelogin.AppleReloginState
import applerelogin.InProgress

import com.google.android.gms.internal.mlkit_vision_common.cb_2

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.r_2

import kotlinx.coroutines.channels.d_2

import o0.h_2

import theme.AppColors
import theme.AppTextStyles

import tm.l_2
import tm.p_2

/**
 * Holds everything the content block reads: the constraint scope, three ConstraintLayout
 * references, the current step, the callbacks, and bugReported, whose Boolean value decides
 * whether the report link is drawn. Because state is a constructor field, showing a different step
 * needs a new instance. The value 2 passed to Lambda matches the two parameters of the p_2
 * function type the class implements.
 */
class AppleAppSpecificPasswordUIConstraintLayoutContent(
    private val contentTracker: v0_2<r_2>,
    private val compositionSource: w0_2,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: v0_2<*>,
    private val end: v0_2<*>,
    private val channel: d_2<*>,
    private val state: AppleReloginState.Step,
    private val submit2FA: p_2<*, *, *>,
    private val dirty: Int,
    private val onTryAgainClicked: tm.a_2<*>,
    private val bugReported: v0_2<*>,
    private val onCancelClicked: tm.a_2<*>,
    private val onReportBugClicked: tm.a_2<*>
) : Lambda<Any?>(2), p_2<Any?, Any?, Any?> {
    /**
     * Used when the instance is called as a p_2 function. p1 must be a Composer and p2 a Number,
     * or the casts throw ClassCastException. The Number is truncated with toInt before the typed
     * overload is called.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        // The typed overload returns nothing, so r_2.a is the result of each call that gets past
        // the casts.
        return r_2.a
    }

    /**
     * Emits the whole screen for the current state in a fixed top-to-bottom order: outer box,
     * header column with title and message, content box holding the field, the button, and for
     * Failed the two links. The call to composer.A with the ConstraintLayout helper comes last.
     * The index argument carries the flag bits from the caller.
     */
    fun invoke(composer: Composer, index: Int) {
        // The body is skipped only when index masked with 0xb equals 2 and composer.u() returns
        // true. For example, index 2 gives 2, so it may skip. Index 3 gives 3, so it always runs
        // the body.
        if ((index and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            // Written each time the body runs, before any layout is emitted, even when nothing
            // else changed.
            contentTracker.setValue(r_2.a)
            // Only an Unknown source is replaced. A source already set to Content or any other
            // value is left as it is, so repeated passes never overwrite it.
            if (compositionSource.a == CompositionSource.Unknown) {
                compositionSource.a = CompositionSource.Content
            }
            // scope.d() runs before the scope.c() call below, and the three references are taken
            // only after both have run.
            scope.d()
            // Creates the references holder; the references below are taken from the same scope
            scope.c()
            // Three references come from the same scope in a fixed order. top anchors the outer
            // box, bias is the reference given to the content box, and left is used only as an
            // argument of the content box's constraint block and as part of that block's cache
            // key.
            val top: f_2 = scope.b()
            val bias: f_2 = scope.b()
            val left: f_2 = scope.b()
            val modifier: g_2.a_2 = g_2.a_2.c
            // The outer box is tied to top through a shared singleton lambda, so no cache check
            // surrounds it, unlike the block built from top and left further down.
            val constraintLayoutModifier: g_2 = ConstraintLayoutScope.a(
                modifier, top,
                `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$1`.INSTANCE
            )
            composer.f(733328855)
            val boxAlignment: androidx.compose.ui.d_2 = Alignment.a_2.a
            // boxAlignment is reused for the content box and the field box, so changing it here
            // moves all three boxes.
            val boxPolicy: z_2 = BoxKt.c(boxAlignment, false, composer)
            composer.f(-1323940314)
            val compositeKeyHash: Int = composer.F()
            val local: e1_2 = composer.B()
            // nodeFactory and the three setters read below are shared by every nested layout in
            // this method. Each layout repeats the same steps: read the key hash and locals, build
            // content from its modifier, take the composer.n() branch to composer.m(nodeFactory)
            // or composer.C(), then apply the measure policy, locals and key hash through Updater.
            val nodeFactory: tm.a_2<ComposeUiNode> = ComposeUiNode.Companion.b
            val content: ComposableLambdaImpl = LayoutKt.c(constraintLayoutModifier)
            // The same check of composer.v() against c_2 comes before every nested layout in this
            // method.
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            val setMeasurePolicy: p_2<ComposeUiNode, z_2, r_2> = ComposeUiNode.Companion.f
            Updater.b(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap: p_2<ComposeUiNode, androidx.compose.runtime.p_2, r_2> = ComposeUiNode.Companion.e
            Updater.b(composer, local, setLocalMap)
            val setKeyHash: p_2<ComposeUiNode, Int, r_2> = ComposeUiNode.Companion.g
            // The key hash is applied only when composer.n() is true or the value from
            // composer.g() differs from compositeKeyHash, so an unchanged hash is not applied
            // again.
            if (composer.n() || composer.g() != compositeKeyHash) {
                j_2.o(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            // t_2.m receives the content built from the layout's modifier and the composer wrapped
            // in v1_2. The same call follows the node setup of every nested layout.
            t_2.m(0, content, v1_2(composer), composer, 2058660585)
            // The header column spans the full width through SizeKt.e with 1.0f. The alignment
            // held in centerHorizontally is reused later for both buttons.
            val headerModifier: g_2 = SizeKt.e(modifier, 1.0f)
            val centerHorizontally: androidx.compose.ui.d_2.a_2 = Alignment.a_2.n
            composer.f(-483455358)
            val columnArrangement: androidx.compose.foundation.layout.g_2.j = androidx.compose.foundation.layout.g_2.c
            // columnArrangement is shared by the header column, the content column and the field
            // column.
            val headerPolicy: z_2 = n_2.a(columnArrangement, centerHorizontally, composer)
            composer.f(-1323940314)
            val compositeKeyHash2: Int = composer.F()
            val local2: e1_2 = composer.B()
            val content2: ComposableLambdaImpl = LayoutKt.c(headerModifier)
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, headerPolicy, setMeasurePolicy)
            Updater.b(composer, local2, setLocalMap)
            if (composer.n() || composer.g() != compositeKeyHash2) {
                j_2.o(compositeKeyHash2, composer, compositeKeyHash2, setKeyHash)
            }
            t_2.m(0, content2, v1_2(composer), composer, 2058660585)
            // Gaps of 72 before the title and 47 after it go through SizeKt.g and k1_2.q, and the
            // title sits between them.
            k1_2.q(SizeKt.g(modifier, 72f), composer)
            val headingStyle: androidx.compose.ui.text.z_2 = AppTextStyles.heading
            // The title style is built by z_2.a with headingStyle as its base and a colour from
            // k1_2.g with a fixed literal, not from AppColors or the colour scheme.
            val titleStyle: androidx.compose.ui.text.z_2 = androidx.compose.ui.text.z_2.a(
                0, 16777214, k1_2.g(4285813247L), 0L, 0L,
                0L, null, headingStyle, null, null, null
            )
            // horizontalPadding (32) is used twice: as the start and end padding of the title, and
            // as the SizeKt.g value for the gap after the button. Changing it moves both.
            val horizontalPadding = 32f
            TextKt.b(
                "Sign in to Apple",
                PaddingKt.j(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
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
            k1_2.q(SizeKt.g(modifier, 47f), composer)
            val currentState: AppleReloginState.Step = state
            // Picks the status text from the step type. PasswordReady and SigningIn share the same
            // sentence, so the text does not change between those two steps. Any Step subtype not
            // listed throws NoWhenBranchMatchedException, so a new step type needs a branch here.
            val message: String = when (currentState) {
                is AppleReloginState.Step.Failed -> {
                    "Error creating your app specific password."
                }
                is AppleReloginState.Step.CreatingPassword -> {
                    "Creating your app specific password\u2026"
                }
                is AppleReloginState.Step.PasswordReady -> {
                    "Signing in with the app specific password\u2026"
                }
                is AppleReloginState.Step.CodeEntered -> {
                    // fromSms only changes the wording. True puts a sentence about the code copied
                    // from the SMS in front of the creating message, and false shows the creating
                    // message alone.
                    if (currentState.fromSms) {
                        "Sign in code copied from the received SMS message. Creating an app specific password\u2026"
                    } else {
                        "Creating an app specific password\u2026"
                    }
                }
                is AppleReloginState.Step.SigningIn -> {
                    "Signing in with the app specific password\u2026"
                }
                is AppleReloginState.Step.CodeSent -> {
                    // The CodeSent text is put together by i_2.m from a fixed prefix,
                    // currentState.destination and a fixed suffix. destination is passed as given,
                    // with no formatting here.
                    i_2.m(
                        "A sign in code was sent to ", currentState.destination,
                        ". Enter the code to complete the sign in."
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
            val typographyLocal: p2_2 = TypographyKt.a
            // The message style comes from the Typography read through TypographyKt.a, not from
            // AppTextStyles. Its colour comes from AppColors.secondaryText.
            val style: androidx.compose.ui.text.z_2 = (composer.M(typographyLocal) as Typography).j
            val messageColor: Long = AppColors.secondaryText(composer)
            // contentWidth (256) goes through SizeKt.u for the message, paired with 282, and for
            // both buttons, paired with 326.
            val contentWidth = 256f
            TextKt.b(
                message,
                SizeKt.u(modifier, contentWidth, 282f),
                messageColor,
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
                style,
                composer,
                48,
                0,
                65016
            )
            // The constraint block depends only on top and left. The cached block is replaced when
            // the combined change check over top and left is true, or when composer.g() still
            // returns emptyKey on the first pass. Otherwise the earlier block is reused.
            val refsChanged: Boolean =
                android.support.v4.media.session.a_2.t(composer, 511388516, top) or composer.L(left)
            var constrainBlock: Any? = composer.g()
            val emptyKey = Composer.a_2.a
            if (refsChanged || constrainBlock === emptyKey) {
                // Built from top and left. It becomes the constraint lambda of the content box,
                // which is attached through the bias reference.
                constrainBlock = AppleAppSpecificPasswordUIConstraintLayoutBias(top, left)
                composer.E(constrainBlock)
            }
            composer.I()
            // The content box is attached to bias with the cached block, given 342 through
            // SizeKt.v, then padded with 40 and 68 in the second and fourth slots of PaddingKt.j
            // and zeros elsewhere.
            val contentModifier: g_2 = PaddingKt.j(
                SizeKt.v(ConstraintLayoutScope.a(modifier, bias, constrainBlock as l_2<*, *>), 0.0f, 342f, 1),
                0.0f, 40f, 0.0f, 68f,
                5
            )
            composer.f(733328855)
            val contentBoxPolicy: z_2 = BoxKt.c(boxAlignment, false, composer)
            composer.f(-1323940314)
            val compositeKeyHash3: Int = composer.F()
            val local3: e1_2 = composer.B()
            val content3: ComposableLambdaImpl = LayoutKt.c(contentModifier)
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, contentBoxPolicy, setMeasurePolicy)
            Updater.b(composer, local3, setLocalMap)
            if (composer.n() || composer.g() != compositeKeyHash3) {
                j_2.o(compositeKeyHash3, composer, compositeKeyHash3, setKeyHash)
            }
            t_2.m(0, content3, v1_2(composer), composer, 2058660585)
            composer.f(-483455358)
            // The content column and the field column both use startAlignment, unlike the header
            // column.
            val startAlignment: androidx.compose.ui.d_2.a_2 = Alignment.a_2.m
            val contentColumnPolicy: z_2 = n_2.a(columnArrangement, startAlignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash4: Int = composer.F()
            val local4: e1_2 = composer.B()
            val content4: ComposableLambdaImpl = LayoutKt.c(modifier)
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, contentColumnPolicy, setMeasurePolicy)
            Updater.b(composer, local4, setLocalMap)
            if (composer.n() || composer.g() != compositeKeyHash4) {
                j_2.o(compositeKeyHash4, composer, compositeKeyHash4, setKeyHash)
            }
            t_2.m(0, content4, v1_2(composer), composer, 2058660585)
            composer.f(-492369756)
            // The text holder is created with an empty TextFieldValue only when the slot is empty,
            // and reused on later passes. tracker is the same object given to the done action, the
            // change handler, the field's composable lambda and the submit lambda.
            var remembered: Any? = composer.g()
            if (remembered === emptyKey) {
                remembered = cb_2.E0(TextFieldValue("", 0L, 6), r2_2.a)
                composer.E(remembered)
            }
            composer.I()
            val tracker: v0_2<*> = remembered as v0_2<*>
            composer.f(733328855)
            val fieldBoxPolicy: z_2 = BoxKt.c(boxAlignment, false, composer)
            composer.f(-1323940314)
            val compositeKeyHash5: Int = composer.F()
            val local5: e1_2 = composer.B()
            val content5: ComposableLambdaImpl = LayoutKt.c(modifier)
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, fieldBoxPolicy, setMeasurePolicy)
            Updater.b(composer, local5, setLocalMap)
            if (composer.n() || composer.g() != compositeKeyHash5) {
                j_2.o(compositeKeyHash5, composer, compositeKeyHash5, setKeyHash)
            }
            t_2.m(0, content5, v1_2(composer), composer, 2058660585)
            val field: k_2 = k_2.a
            val fieldAlpha: Float
            // One test drives two outputs: this alpha and, further down, whether the progress
            // indicator is drawn. While state is InProgress the field column gets alpha 0 and the
            // indicator shows. For any other step the alpha is 1 and no indicator appears.
            if (state is InProgress) {
                fieldAlpha = 0.0f
            } else {
                fieldAlpha = 1.0f
            }
            // fieldAlpha is applied to the field column through fe.d_2.k, so the text field itself
            // is passed no alpha.
            val alphaModifier: g_2 = fe.d_2.k(modifier, fieldAlpha)
            composer.f(-483455358)
            val fieldColumnPolicy: z_2 = n_2.a(columnArrangement, startAlignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash6: Int = composer.F()
            val local6: e1_2 = composer.B()
            val content6: ComposableLambdaImpl = LayoutKt.c(alphaModifier)
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, fieldColumnPolicy, setMeasurePolicy)
            Updater.b(composer, local6, setLocalMap)
            if (composer.n() || composer.g() != compositeKeyHash6) {
                j_2.o(compositeKeyHash6, composer, compositeKeyHash6, setKeyHash)
            }
            t_2.m(0, content6, v1_2(composer), composer, 2058660585)
            // The field shows whatever tracker holds on this pass, read through the helper that
            // takes tracker.
            val value: TextFieldValue =
                `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1`.`invoke$lambda$20$lambda$19$lambda$18$lambda$4`(tracker)
            val fieldState: AppleReloginState.Step = state
            // Typing is allowed only when the step is neither InProgress nor Failed. A Failed step
            // that is not InProgress keeps alpha 1 but is disabled.
            val fieldEnabled: Boolean = fieldState !is InProgress && fieldState !is AppleReloginState.Step.Failed
            val colorSchemeLocal: p2_2 = ColorSchemeKt.a
            // The cursor brush and the field text colour read the same ColorScheme entry, so they
            // always match.
            val cursorBrush = d1_2((composer.M(colorSchemeLocal) as ColorScheme).i)
            val fieldBaseStyle: androidx.compose.ui.text.z_2 = (composer.M(typographyLocal) as Typography).i
            val fieldStyle: androidx.compose.ui.text.z_2 = androidx.compose.ui.text.z_2.a(
                0, 16777214, (composer.M(colorSchemeLocal) as ColorScheme).i, 0L, 0L,
                0L, null, fieldBaseStyle, null, null, null
            )
            val keyboardOptions = androidx.compose.foundation.text.k_2.a(0, 3, 2, 19)
            composer.f(1618982084)
            // The done action captures state, submit2FA and tracker. It is rebuilt when any of
            // them changes or on the first pass; otherwise the cached lambda would keep the
            // earlier state.
            val doneChanged: Boolean = composer.L(state) or composer.L(submit2FA) or composer.L(tracker)
            var onDone: Any? = composer.g()
            if (doneChanged || onDone === emptyKey) {
                onDone = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$1$1$1$1`(
                    state,
                    submit2FA, tracker
                )
                composer.E(onDone)
            }
            composer.I()
            // Only the second slot of the keyboard actions is set, to onDone, and the other given
            // slots are null.
            val keyboardActions = androidx.compose.foundation.text.j_2(null, onDone as l_2<*, *>, null, null, 61)
            composer.f(1157296644)
            val trackerChanged: Boolean = composer.L(tracker)
            var onValueChange: Any? = composer.g()
            // The change handler captures only tracker, so it is rebuilt only when tracker changes
            // or when the slot is empty.
            if (trackerChanged || onValueChange === emptyKey) {
                onValueChange = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$1$1$2$1`(tracker)
                composer.E(onValueChange)
            }
            composer.I()
            // The field receives value, the cached onValueChange, fieldEnabled, fieldStyle, the
            // keyboard settings, cursorBrush, and a composable lambda keyed by a fixed number and
            // built from state and tracker.
            BasicTextFieldKt.a(
                value, onValueChange as l_2<*, *>, null, fieldEnabled, false, fieldStyle, keyboardOptions,
                keyboardActions, true, 0, 0, null, null, null, cursorBrush,
                androidx.compose.runtime.internal.a_2.b(
                    composer, 234385003,
                    `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$1$1$3`(state, tracker)
                ), composer,
                100663296, 196608, 15892
            )
            val spacing = 24f
            // A gap of 24 follows the field. spacing is reused as the gap before the report row.
            k1_2.q(SizeKt.p(modifier, spacing), composer)
            // This run of composer.I and composer.J calls and the one at the end of the method
            // follow the nesting opened above. Adding or removing a nested layout means changing
            // them together.
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            composer.f(-1229121115)
            val contentAlignment: androidx.compose.ui.d_2 = Alignment.a_2.e
            // The indicator appears exactly when fieldAlpha is 0, that is when state is
            // InProgress. It gets size 48 through SizeKt.p and is placed with contentAlignment
            // through field.g.
            if (fieldAlpha == 0.0f) {
                ProgressIndicatorKt.c(0.0f, 0, 0, 30, 0L, 0L, composer, field.g(SizeKt.p(modifier, 48f), contentAlignment))
            }
            i_2.t(composer)
            // A Failed step swaps the submit button for a try-again button with the same size and
            // placement. Every other step gets the submit button.
            if (state !is AppleReloginState.Step.Failed) {
                composer.f(-1229120829)
                val buttonState: AppleReloginState.Step = state
                // Within this branch the step is not Failed, so only an InProgress step disables
                // the button.
                val buttonEnabled: Boolean =
                    buttonState !is InProgress && buttonState !is AppleReloginState.Step.Failed
                // Size comes from SizeKt.u with contentWidth and 326, height 48 from SizeKt.g, and
                // SizeKt.e with 1.0f. HorizontalAlignElement with centerHorizontally places the
                // button in its column.
                val buttonModifier: g_2 = SizeKt.e(SizeKt.g(SizeKt.u(modifier, contentWidth, 326f), 48f), 1.0f)
                    .U(HorizontalAlignElement(centerHorizontally))
                composer.f(1618982084)
                // Keyed on and built from the same three values as the done action, so the button
                // and the keyboard action capture the same state, callback and holder.
                val submitChanged: Boolean = composer.L(state) or composer.L(submit2FA) or composer.L(tracker)
                var onSubmit: Any? = composer.g()
                if (submitChanged || onSubmit === emptyKey) {
                    onSubmit = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$2$1`(
                        state,
                        submit2FA, tracker
                    )
                    composer.E(onSubmit)
                }
                composer.I()
                // The label is the shared submitButtonLabel value, so no label lambda is built on
                // each pass.
                ButtonKt.a(
                    onSubmit as tm.a_2<*>, buttonModifier, buttonEnabled, null, null, null, null, null, null,
                    `ComposableSingletons$AppleAppSpecificPwdUIktKt`.submitButtonLabel, composer, 805306368, 504
                )
                composer.I()
            } else {
                composer.f(-1229119773)
                val buttonModifier: g_2 = SizeKt.e(SizeKt.g(SizeKt.u(modifier, contentWidth, 326f), 48f), 1.0f)
                    .U(HorizontalAlignElement(centerHorizontally))
                composer.f(511388516)
                // The try-again lambda captures state and onTryAgainClicked, and is rebuilt when
                // either changes or when the slot is empty.
                val tryAgainChanged: Boolean = composer.L(state) or composer.L(onTryAgainClicked)
                var onTryAgain: Any? = composer.g()
                if (tryAgainChanged || onTryAgain === emptyKey) {
                    onTryAgain = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$3$1`(
                        state,
                        onTryAgainClicked
                    )
                    composer.E(onTryAgain)
                }
                composer.I()
                // Enabled is passed as true, so try-again can always be pressed in a Failed step.
                ButtonKt.a(
                    onTryAgain as tm.a_2<*>, buttonModifier, true, null, null, null, null, null, null,
                    `ComposableSingletons$AppleAppSpecificPwdUIktKt`.tryAgainButtonLabel, composer, 805306752, 504
                )
                composer.I()
            }
            // A gap of 32 (horizontalPadding) follows whichever button was drawn, for every step.
            k1_2.q(SizeKt.g(modifier, horizontalPadding), composer)
            composer.f(-465958995)
            // The two text links are drawn only for Failed. Other steps end after the gap above.
            if (state is AppleReloginState.Step.Failed) {
                // Both link rows span the full width and share rowArrangement and rowAlignment.
                val rowModifier: g_2 = SizeKt.e(modifier, 1.0f)
                val rowArrangement: androidx.compose.foundation.layout.g_2.b = androidx.compose.foundation.layout.g_2.e
                composer.f(693286680)
                val rowAlignment: androidx.compose.ui.d_2.b_2 = Alignment.a_2.j
                val rowPolicy: z_2 = p0_2.a(rowArrangement, rowAlignment, composer)
                composer.f(-1323940314)
                val compositeKeyHash7: Int = composer.F()
                val local7: e1_2 = composer.B()
                val content7: ComposableLambdaImpl = LayoutKt.c(rowModifier)
                if (composer.v() !is c_2) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                }
                composer.t()
                if (composer.n()) {
                    composer.m(nodeFactory)
                } else {
                    composer.C()
                }
                Updater.b(composer, rowPolicy, setMeasurePolicy)
                Updater.b(composer, local7, setLocalMap)
                if (composer.n() || composer.g() != compositeKeyHash7) {
                    j_2.o(compositeKeyHash7, composer, compositeKeyHash7, setKeyHash)
                }
                t_2.m(0, content7, v1_2(composer), composer, 2058660585)
                val linkHeight = 48f
                val linkSize: g_2 = SizeKt.g(modifier, linkHeight)
                val cornerPercent = 100f
                // The chain is height 48, clip with h_2.a(100f), click handler, then padding 8.
                // Reordering these changes which area takes taps and where the clip falls.
                val clipped: g_2 = cb_2.H(linkSize, h_2.a(cornerPercent))
                composer.f(1157296644)
                val cancelChanged: Boolean = composer.L(onCancelClicked)
                var onCancel: Any? = composer.g()
                // The cancel handler wraps only onCancelClicked and is rebuilt when that callback
                // changes or when the slot is empty.
                if (cancelChanged || onCancel === emptyKey) {
                    onCancel = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$4$1$1`(onCancelClicked)
                    composer.E(onCancel)
                }
                composer.I()
                val clickable: g_2 = ClickableKt.c(clipped, false, onCancel as tm.a_2<*>, 7)
                val linkPadding = 8f
                val linkModifier: g_2 = PaddingKt.h(clickable, linkPadding, 0.0f, 2)
                composer.f(733328855)
                val linkBoxPolicy: z_2 = BoxKt.c(contentAlignment, false, composer)
                composer.f(-1323940314)
                val compositeKeyHash8: Int = composer.F()
                val local8: e1_2 = composer.B()
                val content8: ComposableLambdaImpl = LayoutKt.c(linkModifier)
                if (composer.v() !is c_2) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                }
                composer.t()
                if (composer.n()) {
                    composer.m(nodeFactory)
                } else {
                    composer.C()
                }
                Updater.b(composer, linkBoxPolicy, setMeasurePolicy)
                Updater.b(composer, local8, setLocalMap)
                if (composer.n() || composer.g() != compositeKeyHash8) {
                    j_2.o(compositeKeyHash8, composer, compositeKeyHash8, setKeyHash)
                }
                t_2.m(0, content8, v1_2(composer), composer, 2058660585)
                val linkStyle: androidx.compose.ui.text.z_2 = (composer.M(typographyLocal) as Typography).i
                val linkColor: Long = (composer.M(colorSchemeLocal) as ColorScheme).a
                val decoration: androidx.compose.ui.text.style.h_2 = androidx.compose.ui.text.style.h_2.c
                // The link text uses a colour read from the ColorScheme with decoration h_2.c,
                // inside a box aligned by contentAlignment.
                TextKt.b(
                    "Sign in without the app specific password", null, linkColor, 0L, null, null, null, 0L,
                    decoration, androidx.compose.ui.text.style.g_2(3), 0L, 0, false, 0, 0, null, linkStyle,
                    composer, 100663302, 0,
                    64762
                )
                androidx.activity.k_2.z(composer)
                // bugReported is read on each pass. Once it holds true the report row, and the gap
                // before it, are left out on the next pass of this content.
                if (!(bugReported.getValue() as Boolean)) {
                    k1_2.q(SizeKt.g(modifier, spacing), composer)
                    val reportRowModifier: g_2 = SizeKt.e(modifier, 1.0f)
                    composer.f(693286680)
                    val reportRowPolicy: z_2 = p0_2.a(rowArrangement, rowAlignment, composer)
                    composer.f(-1323940314)
                    val compositeKeyHash9: Int = composer.F()
                    val local9: e1_2 = composer.B()
                    val content9: ComposableLambdaImpl = LayoutKt.c(reportRowModifier)
                    if (composer.v() !is c_2) {
                        com.google.android.gms.internal.mlkit_common.r_2.S()
                    }
                    composer.t()
                    if (composer.n()) {
                        composer.m(nodeFactory)
                    } else {
                        composer.C()
                    }
                    Updater.b(composer, reportRowPolicy, setMeasurePolicy)
                    Updater.b(composer, local9, setLocalMap)
                    if (composer.n() || composer.g() != compositeKeyHash9) {
                        j_2.o(compositeKeyHash9, composer, compositeKeyHash9, setKeyHash)
                    }
                    t_2.m(0, content9, v1_2(composer), composer, 2058660585)
                    val reportClipped: g_2 = cb_2.H(SizeKt.g(modifier, linkHeight), h_2.a(cornerPercent))
                    composer.f(511388516)
                    // The report handler captures bugReported as well as onReportBugClicked, so it
                    // is rebuilt when either changes.
                    val reportChanged: Boolean = composer.L(bugReported) or composer.L(onReportBugClicked)
                    var onReport: Any? = composer.g()
                    if (reportChanged || onReport === emptyKey) {
                        onReport = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$5$1$1`(
                            bugReported,
                            onReportBugClicked
                        )
                        composer.E(onReport)
                    }
                    composer.I()
                    // Same chain as the cancel link: height 48, clip with h_2.a(100f), click
                    // handler, then padding 8.
                    val reportModifier: g_2 =
                        PaddingKt.h(ClickableKt.c(reportClipped, false, onReport as tm.a_2<*>, 7), linkPadding, 0.0f, 2)
                    composer.f(733328855)
                    val reportBoxPolicy: z_2 = BoxKt.c(contentAlignment, false, composer)
                    composer.f(-1323940314)
                    val compositeKeyHash10: Int = composer.F()
                    val local10: e1_2 = composer.B()
                    val content10: ComposableLambdaImpl = LayoutKt.c(reportModifier)
                    if (composer.v() !is c_2) {
                        com.google.android.gms.internal.mlkit_common.r_2.S()
                    }
                    composer.t()
                    if (composer.n()) {
                        composer.m(nodeFactory)
                    } else {
                        composer.C()
                    }
                    Updater.b(composer, reportBoxPolicy, setMeasurePolicy)
                    Updater.b(composer, local10, setLocalMap)
                    if (composer.n() || composer.g() != compositeKeyHash10) {
                        j_2.o(compositeKeyHash10, composer, compositeKeyHash10, setKeyHash)
                    }
                    t_2.m(0, content10, v1_2(composer), composer, 2058660585)
                    val reportStyle: androidx.compose.ui.text.z_2 = (composer.M(typographyLocal) as Typography).i
                    // Styled like the cancel link, with the same typography entry, colour source,
                    // decoration and alignment value.
                    TextKt.b(
                        "Having trouble? Report a bug", null, (composer.M(colorSchemeLocal) as ColorScheme).a, 0L, null,
                        null, null, 0L, decoration, androidx.compose.ui.text.style.g_2(3), 0L, 0, false, 0, 0,
                        null, reportStyle, composer, 100663302, 0,
                        64762
                    )
                    androidx.activity.k_2.z(composer)
                }
            }
            // This closing run matches the outer box, header column and content box opened at the
            // start. Keep its count in step with those blocks when one is added or removed.
            composer.I()
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            // Called once every child above has been emitted, with the same scope and the start,
            // end and channel values captured by the constructor. It runs on each pass that does
            // not skip.
            composer.A(
                `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$invoke$$inlined$ConstraintLayout$1$1`(
                    scope,
                    start, end, channel
                )
            )
        }
    }
}
