/*
 * Draws one ConstraintLayout screen for signing in with an app specific password. The screen has a
 * header with a title and a status line chosen from the AppSpecificPassword state. Below it is an
 * entry block with a text field, an optional progress indicator and one button, plus cancel and
 * bug-report links that appear only in the Error state. invoke builds the whole tree in a single
 * pass. It first writes contentTracker and calls scope.d(), then takes three references from
 * scope.c() to place the header and the entry block. The submit, try-again, cancel and report
 * callbacks are only captured into lambdas that are cached between passes; invoke never calls them
 * directly.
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.v0_2
import androidx.compose.runtime.v1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.layout.lowered.e2.LayoutKt
import androidx.compose.ui.node.lowered.e2.ComposeUiNode
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.q_2
import kotlin.r_2
import o0.h_2
import relogin.AppleReloginState.AppSpecificPassword
import relogin.InProgress
import tm.a_2
import tm.l_2
import tm.p_2

/**
 * Holds what one content pass needs: the state to render, the callbacks to capture, the two v0_2
 * holders, and the ConstraintLayoutScope whose references position both blocks.
 */
class `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$invoke$$inlined$ConstraintLayout$5`(
    private val contentTracker: v0_2<r_2>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: a_2<r_2>,
    private val state: AppSpecificPassword,
    private val submit2FA: p_2<Any?, Any?, r_2>,
    private val dirty: Int,
    private val onTryAgainClicked: a_2<r_2>,
    private val bugReported: v0_2<Boolean>,
    private val onCancelClicked: a_2<r_2>,
    private val onReportBugClicked: a_2<r_2>,
) : Lambda<r_2>(2), p_2<Composer, Int, r_2> {
    /**
     * Emits the header, then the entry block. changedFlags is used only in the skip test below.
     * Every later branch depends on state and bugReported.value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int): r_2 {
        // The body is skipped when changedFlags masked with 0xb equals 2 and composer.u() is true.
        // For example, flags 6 give 6 and 11 = 2, so a skip is possible; flags 3 give 3, so the
        // body always runs.
        if ((changedFlags and 0xb) == 2 && composer.u()) {
            composer.x()
            return r_2.a
        }

        // contentTracker is written on every pass that is not skipped, before the scope is
        // touched.
        contentTracker.value = r_2.a
        scope.d()

        // The first reference anchors the header and the second anchors the entry block. The third
        // reference is used only inside the entry block's constraint lambda, together with the
        // first.
        val (createPwd2, pinId, bottomRef) = scope.c()
        // Every size, padding and constraint modifier in this body starts from this same base
        // value.
        val smsLayoutId = g_2.a_2.c

        // Header: title and status message
        val modifiernullable2 = ConstraintLayoutScope.a(
            smsLayoutId,
            createPwd2,
            `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$1`.INSTANCE
        )
        // Header node: BoxKt.c gets alignRevision, and modifiernullable2 binds the node to
        // createPwd2 through the ...$1$1$1 instance.
        composer.f(733328855)
        val alignRevision = Alignment.a_2.a
        val srcOffsetRight2 = BoxKt.c(alignRevision, false, composer)

        composer.f(-1323940314)
        val armBendScale2 = composer.F()
        val trackRequiredHighlighted2 = composer.B()
        val otherRequired2 = ComposeUiNode.Companion.b
        val multiCalcStep2 = LayoutKt.c(modifiernullable2)
        // Each layout node in this body repeats the same sequence. If composer.v() is not a c_2,
        // r_2.S() runs and a NullPointerException is thrown. Then composer.m(otherRequired2) runs
        // when composer.n() is true, or composer.C() otherwise. Two Updater.b writes follow, and
        // j_2.o runs when composer.n() is true or composer.g() differs from the value taken from
        // composer.F(). Later copies of the sequence reuse the same three ComposeUiNode.Companion
        // values.
        if (composer.v() !is c_2) {
            com.google.android.gms.internal.mlkit_common.r_2.S()
            throw NullPointerException()
        }
        composer.t()
        if (composer.n()) {
            composer.m(otherRequired2)
        } else {
            composer.C()
        }
        val vertBorderWidth2 = ComposeUiNode.Companion.f
        Updater.b(composer, srcOffsetRight2, vertBorderWidth2)
        val startAngleTan2TagConast2 = ComposeUiNode.Companion.e
        Updater.b(composer, trackRequiredHighlighted2, startAngleTan2TagConast2)
        val changedSizeExpression = ComposeUiNode.Companion.g
        if (composer.n() || !q_2.b(composer.g(), armBendScale2)) {
            j_2.o(armBendScale2, composer, armBendScale2, changedSizeExpression)
        }
        // This call passes the content built by LayoutKt.c from this node's modifier, together
        // with v1_2(composer).
        t_2.m(0, multiCalcStep2, v1_2(composer), composer, 2058660585)

        // The header column uses verticalAlignment3. The same alignment is reused later in both
        // buttons' HorizontalAlignElement, so the title, the status text and the buttons line up
        // the same way.
        val fillMaxSizeModifier2 = SizeKt.e(smsLayoutId, 1.0f)
        val verticalAlignment3 = Alignment.a_2.n

        composer.f(-483455358)
        // This arrangement value is shared by every column in this body.
        val verticalArrangement5 = androidx.compose.foundation.layout.g_2.c
        val columnPolicy3 = n_2.a(verticalArrangement5, verticalAlignment3, composer)
        composer.f(-1323940314)
        val budgetSrcOffset2 = composer.F()
        val outlineSrcOffset2 = composer.B()
        val multiCalcStep3 = LayoutKt.c(fillMaxSizeModifier2)
        if (composer.v() !is c_2) {
            com.google.android.gms.internal.mlkit_common.r_2.S()
            throw NullPointerException()
        }
        composer.t()
        if (composer.n()) {
            composer.m(otherRequired2)
        } else {
            composer.C()
        }
        Updater.b(composer, columnPolicy3, vertBorderWidth2)
        Updater.b(composer, outlineSrcOffset2, startAngleTan2TagConast2)
        if (composer.n() || !q_2.b(composer.g(), budgetSrcOffset2)) {
            j_2.o(budgetSrcOffset2, composer, budgetSrcOffset2, changedSizeExpression)
        }
        t_2.m(0, multiCalcStep3, v1_2(composer), composer, 2058660585)

        // 72f of height via SizeKt.g goes above the title. A second block of 47f sits between the
        // title and the status text.
        k1_2.q(SizeKt.g(smsLayoutId, 72f), composer)

        val robotoClass2 = v8.c_2.d
        // The title style sets only a color from k1_2.g of a constant and a font value from
        // v8.c_2.d. Every other style argument is 0, 0L or null.
        val lastColStart3 = androidx.compose.ui.text.z_2.a(
            0,
            16777214,
            k1_2.g(4285813247L),
            0L,
            0L,
            0L,
            null,
            robotoClass2,
            null,
            null,
            null
        )
        // The same 32f is used for the title's left and right padding, and again later as the
        // height between the buttons and the error links.
        val horizontalPadding3 = 32f
        TextKt.b(
            "Sign in to Apple",
            PaddingKt.j(smsLayoutId, horizontalPadding3, 0.0f, horizontalPadding3, 0.0f, 10),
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
            lastColStart3,
            composer,
            54,
            0,
            65532
        )

        k1_2.q(SizeKt.g(smsLayoutId, 47f), composer)
        // The status line is chosen by the subtype of state. SigningIn and SigningInWithPassword
        // share one text. CodeSubmitted varies with codeCopiedFromSms. CodeSent passes
        // currentState.destination between two fixed phrases to i_2.m. Any other subtype throws
        // NoWhenBranchMatchedException, so adding a new AppSpecificPassword subtype needs a branch
        // here.
        val currentState = state
        val nameRevision = when (currentState) {
            is AppSpecificPassword.Error -> "Error creating your app specific password."
            is AppSpecificPassword.CreatingPassword -> "Creating your app specific password…"
            is AppSpecificPassword.SigningIn -> "Signing in with the app specific password…"
            is AppSpecificPassword.CodeSubmitted -> if (currentState.codeCopiedFromSms) {
                "Sign in code copied from the received SMS message. Creating an app specific password…"
            } else {
                "Creating an app specific password…"
            }
            is AppSpecificPassword.SigningInWithPassword -> "Signing in with the app specific password…"
            is AppSpecificPassword.CodeSent -> i_2.m(
                "A sign in code was sent to ",
                currentState.destination,
                ". Enter the code to complete the sign in."
            )
            else -> throw NoWhenBranchMatchedException()
        }
        // The status text uses Typography field j. The text field and both links use field i of
        // the same Typography.
        val prevHeaderLimit3 = TypographyKt.a
        val segmentCount3 = (composer.M(prevHeaderLimit3) as Typography).j
        val overscrollReached2b = v8.a_2.f(composer)
        // 256f is the first argument of SizeKt.u for the status text (256f, 282f) and for both
        // buttons (256f, 326f).
        val fontSizeMedium = 256f
        TextKt.b(
            nameRevision,
            SizeKt.u(smsLayoutId, fontSizeMedium, 282f),
            overscrollReached2b,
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
            segmentCount3,
            composer,
            48,
            0,
            65016
        )

        // Code entry: text field, progress indicator and actions
        val nullablePwd3 = android.support.v4.media.session.a_2.t(composer, 511388516, createPwd2) or composer.L(bottomRef)
        // The entry block's constraint lambda is built from createPwd2 and bottomRef. A new
        // instance is stored with composer.E only when a_2.t with createPwd2 or
        // composer.L(bottomRef) returns true, or when composer.g() returns Composer.a_2.a.
        // Otherwise the value from composer.g() is used as it is.
        var pwdValue3 = composer.g()
        if (nullablePwd3 || pwdValue3 == Composer.a_2.a) {
            pwdValue3 = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$3$1`(createPwd2, bottomRef)
            composer.E(pwdValue3)
        }
        composer.I()

        // The entry block is bound to pinId through that lambda, gets SizeKt.v with 342f, and then
        // PaddingKt.j with 40f and 68f.
        val pinBoxSize3 = PaddingKt.j(
            SizeKt.v(
                ConstraintLayoutScope.a(smsLayoutId, pinId, pwdValue3 as l_2<Any?, r_2>),
                0.0f,
                342f,
                1
            ),
            0.0f,
            40f,
            0.0f,
            68f,
            5
        )

        // The outer box of the entry block uses alignRevision, like the header box.
        composer.f(733328855)
        val positionYStartPin2 = BoxKt.c(alignRevision, false, composer)

        composer.f(-1323940314)
        val remainderVisual2 = composer.F()
        val curveFactorSafePin2 = composer.B()
        val changedTouchSlopExponent2 = LayoutKt.c(pinBoxSize3)
        if (composer.v() !is c_2) {
            com.google.android.gms.internal.mlkit_common.r_2.S()
            throw NullPointerException()
        }
        composer.t()
        if (composer.n()) {
            composer.m(otherRequired2)
        } else {
            composer.C()
        }
        Updater.b(composer, positionYStartPin2, vertBorderWidth2)
        Updater.b(composer, curveFactorSafePin2, startAngleTan2TagConast2)
        if (composer.n() || !q_2.b(composer.g(), remainderVisual2)) {
            j_2.o(remainderVisual2, composer, remainderVisual2, changedSizeExpression)
        }
        t_2.m(0, changedTouchSlopExponent2, v1_2(composer), composer, 2058660585)

        // The column inside the entry block uses converterOffset2 instead of the header column's
        // alignment. The field's own column below reuses converterOffset2.
        composer.f(-483455358)
        val converterOffset2 = Alignment.a_2.m
        val absValue2 = n_2.a(verticalArrangement5, converterOffset2, composer)
        composer.f(-1323940314)
        val rightRatio2 = composer.F()
        val rightMotionAnim2 = composer.B()
        val viewportMarkerWidth2 = LayoutKt.c(smsLayoutId)
        if (composer.v() !is c_2) {
            com.google.android.gms.internal.mlkit_common.r_2.S()
            throw NullPointerException()
        }
        composer.t()
        if (composer.n()) {
            composer.m(otherRequired2)
        } else {
            composer.C()
        }
        Updater.b(composer, absValue2, vertBorderWidth2)
        Updater.b(composer, rightMotionAnim2, startAngleTan2TagConast2)
        if (composer.n() || !q_2.b(composer.g(), rightRatio2)) {
            j_2.o(rightRatio2, composer, rightRatio2, changedSizeExpression)
        }
        t_2.m(0, viewportMarkerWidth2, v1_2(composer), composer, 2058660585)

        // The TextFieldValue holder is created, starting with empty text, only when composer.g()
        // returns Composer.a_2.a. No inputs are checked here. Unlike the lambdas below, it is not
        // rebuilt when state or a callback changes.
        composer.f(-492369756)
        var skipRevision3 = composer.g()
        if (skipRevision3 == Composer.a_2.a) {
            skipRevision3 = cb_2.E0(TextFieldValue("", 0L, 6), r2_2.a)
            composer.E(skipRevision3)
        }
        composer.I()

        val pwdField2 = skipRevision3 as v0_2<TextFieldValue>
        composer.f(733328855)
        val arialString2 = BoxKt.c(alignRevision, false, composer)

        composer.f(-1323940314)
        val canonicalSlopePhase2 = composer.F()
        val curveMotionStart2 = composer.B()
        val secondaryFontsRevision2 = LayoutKt.c(smsLayoutId)
        if (composer.v() !is c_2) {
            com.google.android.gms.internal.mlkit_common.r_2.S()
            throw NullPointerException()
        }
        composer.t()
        if (composer.n()) {
            composer.m(otherRequired2)
        } else {
            composer.C()
        }
        Updater.b(composer, arialString2, vertBorderWidth2)
        Updater.b(composer, curveMotionStart2, startAngleTan2TagConast2)
        if (composer.n() || !q_2.b(composer.g(), canonicalSlopePhase2)) {
            j_2.o(canonicalSlopePhase2, composer, canonicalSlopePhase2, changedSizeExpression)
        }
        t_2.m(0, secondaryFontsRevision2, v1_2(composer), composer, 2058660585)
        // rowField2 is used only to align the progress indicator.
        val rowField2 = k_2.a

        // The field is hidden while a request is in progress
        val burstStartX2 = if (state is InProgress) 0.0f else 1.0f
        // burstStartX2 is 0.0f exactly when state is InProgress. The same value decides below
        // whether the progress indicator is drawn, so the field and the indicator never both use
        // 1.0f.
        val inputFieldBackground2 = fe.d_2.k(smsLayoutId, burstStartX2)
        composer.f(-483455358)

        val secondaryFontsRevision3 = n_2.a(verticalArrangement5, converterOffset2, composer)
        composer.f(-1323940314)
        val secondaryFontsRevision4 = composer.F()
        val outlineSrcLeft2 = composer.B()
        val cornerMotionArc5 = LayoutKt.c(inputFieldBackground2)
        if (composer.v() !is c_2) {
            com.google.android.gms.internal.mlkit_common.r_2.S()
            throw NullPointerException()
        }
        composer.t()
        if (composer.n()) {
            composer.m(otherRequired2)
        } else {
            composer.C()
        }
        Updater.b(composer, secondaryFontsRevision3, vertBorderWidth2)
        Updater.b(composer, outlineSrcLeft2, startAngleTan2TagConast2)
        if (composer.n() || !q_2.b(composer.g(), secondaryFontsRevision4)) {
            j_2.o(secondaryFontsRevision4, composer, secondaryFontsRevision4, changedSizeExpression)
        }
        t_2.m(0, cornerMotionArc5, v1_2(composer), composer, 2058660585)

        // The current TextFieldValue is read from pwdField2 through the outer class's helper and
        // passed as the field's first argument.
        val result = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1`.`invoke$lambda$20$lambda$19$lambda$18$lambda$4`(pwdField2)
        // curvePathSafe2 is true only when state is neither InProgress nor Error. For example,
        // CodeSent gives true and Error gives false. The submit button repeats the same test for
        // its own enabled argument.
        val curvePathSafe2 = state !is InProgress && state !is AppSpecificPassword.Error
        val splinePathMagnitude2 = ColorSchemeKt.a
        // ColorScheme field i colors both the d1_2 value passed to the field and the field's text
        // style, so the two stay the same color.
        val inputBorderRightEnd2 = d1_2((composer.M(splinePathMagnitude2) as ColorScheme).i)
        val arrivalAngle2 = (composer.M(prevHeaderLimit3) as Typography).i
        val microMinuteStyle2 = androidx.compose.ui.text.z_2.a(
            0,
            16777214,
            (composer.M(splinePathMagnitude2) as ColorScheme).i,
            0L,
            0L,
            0L,
            null,
            arrivalAngle2,
            null,
            null,
            null
        )
        // This k_2.a result is passed to the field as its seventh argument.
        val keyboardType3 = androidx.compose.foundation.text.k_2.a(0, 3, 2, 19)

        composer.f(1618982084)
        // The submit lambda captures state, submit2FA and pwdField2. It is rebuilt when composer.L
        // reports a change in any of them, so it never acts on a stale state or callback. It fills
        // the second argument of j_2, with every other slot null.
        val submitChanged = composer.L(state) or composer.L(submit2FA) or composer.L(pwdField2)
        var maskShapePathCorners3 = composer.g()
        if (submitChanged || maskShapePathCorners3 == Composer.a_2.a) {
            maskShapePathCorners3 = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$1$1$1$1`(
                state,
                submit2FA,
                pwdField2
            )
            composer.E(maskShapePathCorners3)
        }
        composer.I()
        val pathBounds2 = maskShapePathCorners3 as l_2<Any?, r_2>
        val defaultLabel2 = androidx.compose.foundation.text.j_2(null, pathBounds2, null, null, 61)

        composer.f(1157296644)
        // The value-change lambda depends only on pwdField2, so it is rebuilt only if the holder
        // itself changes, not on every keystroke.
        val valueChanged = composer.L(pwdField2)
        var curvePathFlatDuplicate2 = composer.g()
        if (valueChanged || curvePathFlatDuplicate2 == Composer.a_2.a) {
            curvePathFlatDuplicate2 = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$1$1$2$1`(pwdField2)
            composer.E(curvePathFlatDuplicate2)
        }
        composer.I()

        // The field gets the read value, the change lambda, the enabled flag curvePathSafe2, and
        // the style, options and actions built above. Its last content argument is built by a_2.b
        // with 234385003 and a lambda capturing state and pwdField2.
        BasicTextFieldKt.a(
            result,
            curvePathFlatDuplicate2 as l_2<Any?, r_2>,
            null,
            curvePathSafe2,
            false,
            microMinuteStyle2,
            keyboardType3,
            defaultLabel2,
            true,
            0,
            0,
            null,
            null,
            null,
            inputBorderRightEnd2,
            androidx.compose.runtime.internal.a_2.b(
                composer,
                234385003,
                `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$1$1$3`(state, pwdField2)
            ),
            composer,
            100663296,
            196608,
            15892
        )

        // 24f is the height after the field. It is reused before the bug-report row.
        val heightSrcOffsetBottom3 = 24f
        k1_2.q(SizeKt.p(smsLayoutId, heightSrcOffsetBottom3), composer)
        composer.I()
        composer.J()
        composer.I()
        composer.I()

        // centerAlignment is also used later for both link boxes.
        composer.f(-1229121115)
        val centerAlignment = Alignment.a_2.e
        // The indicator is drawn only in the InProgress case: 48f through SizeKt.p, centered in
        // rowField2 by rowField2.g, with 30 as its fourth argument.
        if (burstStartX2 == 0.0f) {
            ProgressIndicatorKt.c(
                0.0f,
                0,
                0,
                30,
                0L,
                0L,
                composer,
                rowField2.g(SizeKt.p(smsLayoutId, 48f), centerAlignment)
            )
        }
        // i_2.t(composer) runs whether or not the indicator was drawn.
        i_2.t(composer)

        // Only one button is built. Any state other than Error gets the submit button, and Error
        // gets the try-again button. Each branch has its own composer.f value, -1229120829 or
        // -1229119773.
        if (state !is AppSpecificPassword.Error) {
            composer.f(-1229120829)
            val radius2 = state
            val isEnabled2 = radius2 !is InProgress && radius2 !is AppSpecificPassword.Error
            // The button modifier chains SizeKt.u(256f, 326f), SizeKt.g(48f) and SizeKt.e(1.0f),
            // then adds the header column's alignment. The Error branch builds the same chain.
            val buttonModifier3 = SizeKt.e(SizeKt.g(SizeKt.u(smsLayoutId, fontSizeMedium, 326f), 48f), 1.0f)
                .U(HorizontalAlignElement(verticalAlignment3))
            composer.f(1618982084)
            // The submit button's click lambda is separate from the keyboard action lambda but
            // captures the same three values, so both routes read the same typed value.
            val curvePathTypeSafe2 = composer.L(state) or composer.L(submit2FA) or composer.L(pwdField2)
            var normalizedFlagsDebug2 = composer.g()
            if (curvePathTypeSafe2 || normalizedFlagsDebug2 == Composer.a_2.a) {
                normalizedFlagsDebug2 = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$2$1`(
                    state,
                    submit2FA,
                    pwdField2
                )
                composer.E(normalizedFlagsDebug2)
            }
            composer.I()

            // The label comes from the first ComposableSingletons entry. The button is enabled by
            // the same rule as the field.
            ButtonKt.a(
                normalizedFlagsDebug2 as a_2<r_2>,
                buttonModifier3,
                isEnabled2,
                null,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$AppleAppSpecificPwdUIktKt`.a,
                composer,
                805306368,
                504
            )
            composer.I()
        } else {
            composer.f(-1229119773)
            val freshnessAgeLabel2 = SizeKt.e(SizeKt.g(SizeKt.u(smsLayoutId, fontSizeMedium, 326f), 48f), 1.0f)
                .U(HorizontalAlignElement(verticalAlignment3))

            composer.f(511388516)
            // The try-again lambda is rebuilt only when state or onTryAgainClicked changes. The
            // button is always passed true for enabled, so it can be pressed even though Error
            // disables the field.
            val detectionTextLength2 = composer.L(state) or composer.L(onTryAgainClicked)
            var fraction2 = composer.g()
            if (detectionTextLength2 || fraction2 == Composer.a_2.a) {
                fraction2 = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$3$1`(
                    state,
                    onTryAgainClicked
                )
                composer.E(fraction2)
            }
            composer.I()

            // The label comes from the second ComposableSingletons entry.
            ButtonKt.a(
                fraction2 as a_2<r_2>,
                freshnessAgeLabel2,
                true,
                null,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$AppleAppSpecificPwdUIktKt`.b,
                composer,
                805306752,
                504
            )
            composer.I()
        }

        // This is the 32f height reused from the title padding.
        k1_2.q(SizeKt.g(smsLayoutId, horizontalPadding3), composer)

        composer.f(-465958995)
        // Everything from here to the final calls is emitted only for the Error state.
        if (state is AppSpecificPassword.Error) {
            val toleranceScaledDuplicate3 = SizeKt.e(smsLayoutId, 1.0f)
            val startIndentFactor3 = androidx.compose.foundation.layout.g_2.e
            composer.f(693286680)
            val strokeTotalWidth2 = Alignment.a_2.j
            // The row uses g_2.e and Alignment.a_2.j, and both link rows below share them.
            val imeInfluenceScaled5 = p0_2.a(startIndentFactor3, strokeTotalWidth2, composer)
            composer.f(-1323940314)
            val accountRowScopeRevision3 = composer.F()
            val imeInfluenceFloor2 = composer.B()
            val fillMinSizeDuplicate2 = LayoutKt.c(toleranceScaledDuplicate3)
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }
            composer.t()
            if (composer.n()) {
                composer.m(otherRequired2)
            } else {
                composer.C()
            }
            Updater.b(composer, imeInfluenceScaled5, vertBorderWidth2)
            Updater.b(composer, imeInfluenceFloor2, startAngleTan2TagConast2)
            if (composer.n() || !q_2.b(composer.g(), accountRowScopeRevision3)) {
                j_2.o(accountRowScopeRevision3, composer, accountRowScopeRevision3, changedSizeExpression)
            }
            t_2.m(0, fillMinSizeDuplicate2, v1_2(composer), composer, 2058660585)

            // 48f and 100f are shared by both link boxes: height through SizeKt.g, then cb_2.H
            // with h_2.a(100f).
            val updaterObject3 = 48f
            val cancelHeightModifier = SizeKt.g(smsLayoutId, updaterObject3)
            val latCellUpper3 = 100f
            val progressCirclePath2 = cb_2.H(cancelHeightModifier, h_2.a(latCellUpper3))
            composer.f(1157296644)
            // The cancel lambda depends only on onCancelClicked.
            val luminancePixelsPenultimate2 = composer.L(onCancelClicked)
            var contourSlopeFadeEndBridge4 = composer.g()
            if (luminancePixelsPenultimate2 || contourSlopeFadeEndBridge4 == Composer.a_2.a) {
                contourSlopeFadeEndBridge4 = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$4$1$1`(
                    onCancelClicked
                )
                composer.E(contourSlopeFadeEndBridge4)
            }
            composer.I()

            // ClickableKt.c gets false and 7 around the cancel lambda. PaddingKt.h then adds 8f of
            // padding with 2 as its last argument.
            val modernDebugLineRevision3 = ClickableKt.c(
                progressCirclePath2,
                false,
                contourSlopeFadeEndBridge4 as a_2<r_2>,
                7
            )
            val previousSafeMargin3 = 8f
            val modelIdChunkSize = PaddingKt.h(modernDebugLineRevision3, previousSafeMargin3, 0.0f, 2)

            composer.f(733328855)
            // The box centers its link text with centerAlignment.
            val cancelBoxPolicy = BoxKt.c(centerAlignment, false, composer)
            composer.f(-1323940314)
            val cancelBoxHash = composer.F()
            val cancelBoxLocals = composer.B()
            val cancelBoxContent = LayoutKt.c(modelIdChunkSize)
            if (composer.v() !is c_2) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }
            composer.t()
            if (composer.n()) {
                composer.m(otherRequired2)
            } else {
                composer.C()
            }
            Updater.b(composer, cancelBoxPolicy, vertBorderWidth2)
            Updater.b(composer, cancelBoxLocals, startAngleTan2TagConast2)
            if (composer.n() || !q_2.b(composer.g(), cancelBoxHash)) {
                j_2.o(cancelBoxHash, composer, cancelBoxHash, changedSizeExpression)
            }
            t_2.m(0, cancelBoxContent, v1_2(composer), composer, 2058660585)

            // Both links use Typography field i, ColorScheme field a and decoration h_2.c, and the
            // same g_2(3) value as the status text.
            val fontSizePastZero2 = (composer.M(prevHeaderLimit3) as Typography).i
            val debugDrawPathStroke3 = (composer.M(splinePathMagnitude2) as ColorScheme).a
            val linkDecoration = androidx.compose.ui.text.style.h_2.c
            TextKt.b(
                "Sign in without the app specific password",
                null,
                debugDrawPathStroke3,
                0L,
                null,
                null,
                null,
                0L,
                linkDecoration,
                androidx.compose.ui.text.style.g_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                fontSizePastZero2,
                composer,
                100663302,
                0,
                64762
            )
            // androidx.activity.k_2.z(composer) follows the cancel link's nested nodes. The report
            // row repeats it.
            androidx.activity.k_2.z(composer)

            // The report link disappears once a bug has been reported
            if (!bugReported.value) {
                // The 24f height and the whole second row are emitted only while bugReported.value
                // is false. On a pass where it is true, the Error block stops after the cancel
                // link.
                k1_2.q(SizeKt.g(smsLayoutId, heightSrcOffsetBottom3), composer)
                val bugRowModifier = SizeKt.e(smsLayoutId, 1.0f)
                composer.f(693286680)
                val bugRowPolicy = p0_2.a(startIndentFactor3, strokeTotalWidth2, composer)
                composer.f(-1323940314)
                val bugRowHash = composer.F()
                val bugRowLocals = composer.B()
                val bugRowContent = LayoutKt.c(bugRowModifier)
                if (composer.v() !is c_2) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                    throw NullPointerException()
                }
                composer.t()
                if (composer.n()) {
                    composer.m(otherRequired2)
                } else {
                    composer.C()
                }
                Updater.b(composer, bugRowPolicy, vertBorderWidth2)
                Updater.b(composer, bugRowLocals, startAngleTan2TagConast2)
                if (composer.n() || !q_2.b(composer.g(), bugRowHash)) {
                    j_2.o(bugRowHash, composer, bugRowHash, changedSizeExpression)
                }
                t_2.m(0, bugRowContent, v1_2(composer), composer, 2058660585)

                val releasePosition2 = cb_2.H(SizeKt.g(smsLayoutId, updaterObject3), h_2.a(latCellUpper3))
                composer.f(511388516)
                // The report lambda captures bugReported together with onReportBugClicked, and is
                // rebuilt when composer.L reports a change in either of them.
                val fontCacheChanged2 = composer.L(bugReported) or composer.L(onReportBugClicked)
                var v5 = composer.g()
                if (fontCacheChanged2 || v5 == Composer.a_2.a) {
                    v5 = `AppleAppSpecificPwdUIktKt$AppleAppSpecificPasswordUI$2$1$1$4$1$5$1$1`(
                        bugReported,
                        onReportBugClicked
                    )
                    composer.E(v5)
                }
                composer.I()
                // The report link gets the same 48f height, 100f clip value, click wrapper and 8f
                // padding as the cancel link.
                val slotIndex2 = PaddingKt.h(
                    ClickableKt.c(releasePosition2, false, v5 as a_2<r_2>, 7),
                    previousSafeMargin3,
                    0.0f,
                    2
                )

                composer.f(733328855)
                val curvePathShadowRound2 = BoxKt.c(centerAlignment, false, composer)
                composer.f(-1323940314)
                val motionRollBumpPeakBlend3 = composer.F()
                val deltaScaledMid3 = composer.B()
                val sideLabelStyle4 = LayoutKt.c(slotIndex2)
                if (composer.v() !is c_2) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                    throw NullPointerException()
                }
                composer.t()
                if (composer.n()) {
                    composer.m(otherRequired2)
                } else {
                    composer.C()
                }
                Updater.b(composer, curvePathShadowRound2, vertBorderWidth2)
                Updater.b(composer, deltaScaledMid3, startAngleTan2TagConast2)
                if (composer.n() || !q_2.b(composer.g(), motionRollBumpPeakBlend3)) {
                    j_2.o(motionRollBumpPeakBlend3, composer, motionRollBumpPeakBlend3, changedSizeExpression)
                }
                t_2.m(0, sideLabelStyle4, v1_2(composer), composer, 2058660585)

                val bugTextStyle = (composer.M(prevHeaderLimit3) as Typography).i
                TextKt.b(
                    "Having trouble? Report a bug",
                    null,
                    (composer.M(splinePathMagnitude2) as ColorScheme).a,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    linkDecoration,
                    androidx.compose.ui.text.style.g_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    bugTextStyle,
                    composer,
                    100663302,
                    0,
                    64762
                )
                androidx.activity.k_2.z(composer)
            }
        }
        // This closing run follows the Error block on every path. Its calls match the column, box
        // and header nodes opened earlier, so it has to change if any of those nodes is added or
        // removed.
        composer.I()
        composer.I()
        composer.J()
        composer.I()
        composer.I()
        composer.I()
        composer.J()
        composer.I()
        composer.I()
        // Both the skipped path and the full path return r_2.a.
        return r_2.a
    }
}
