/*
 * Builds the onboarding screen where a registration code is typed and submitted, as a
 * constraint-layout body with three references for header, input area and footer. The header shows
 * a title, an explanation and a tappable "Learn More" annotation. The input area shows the text
 * field, a progress indicator, an error line and up to three buttons. Each pass reads
 * validationCodeState and state to choose what is visible and enabled. The typed text lives in one
 * v0_2<TextFieldValue> that the keyboard action, the submit button and the field decoration all
 * receive, so they always see the same text.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput


import androidx.compose.runtime.lowered.e2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import a7.t_2

import android.content.Context

import androidx.activity.i_2
import androidx.activity.j_2
import androidx.camera.camera2.internal.k1_2
import androidx.compose.foundation.layout.lowered.e2.BoxKt
import androidx.compose.foundation.layout.lowered.HorizontalAlignElement
import androidx.compose.foundation.layout.lowered.e2.PaddingKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.lowered.e2.n_2
import androidx.compose.foundation.lowered.BasicTextFieldKt
import androidx.compose.foundation.lowered.ClickableTextKt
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
import androidx.compose.runtime.o2_2
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.v0_2
import androidx.compose.runtime.v1_2
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.layout.lowered.e2.LayoutKt
import androidx.compose.ui.node.lowered.e2.ComposeUiNode
import androidx.compose.ui.node.w0_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.h_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.google.android.gms.internal.mlkit_vision_common.cb_2

import kotlinx.coroutines.channels.d_2

import tm.l_2

/**
 * Runs as the content lambda of the constraint layout: invoke takes the Composer and a flags value
 * and emits the whole screen on each pass that is not skipped.
 */
class `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$invoke$$inlined$ConstraintLayout$1`
/**
 * validationCodeState chooses between progress, error and normal input. reportABugClicked,
 * onReportABugClicked and the skip callback only affect the two optional buttons. start, end and
 * channel are not read here; they are only passed to the side effect at the end.
 */
constructor(
    private val contentTracker: v0_2<Unit>,
    private val compositionSource: w0_2<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: v0_2<androidx.constraintlayout.compose.i_2?>,
    private val end: v0_2<androidx.constraintlayout.compose.i_2?>,
    private val channel: d_2<androidx.constraintlayout.compose.i_2>,
    private val contextInlined: Context,
    private val validationCodeState: a_2,
    private val skipIMessageRegistration: tm.a_2<Unit>?,
    private val reportABugClicked: v0_2<Boolean>,
    private val dirty: Int,
    private val state: o2_2<*>,
    private val onReportABugClicked: tm.a_2<Unit>?,
    private val onValidateCode: l_2<String, Unit>?,
) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, flags: Int) {
        // Skips all emission only when the masked flags equal 2 and composer.u() is true. For
        // example flags 6 is 0b0110, and 0b0110 and 0b1011 gives 0b0010, which is 2, so that pass
        // can skip; flags 3 gives 3 and always draws.
        if ((flags and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            // Writes contentTracker on every drawn pass, before any layout node is emitted.
            contentTracker.value = Unit
            // Only Unknown is replaced, so a compositionSource value already set to something else
            // is kept.
            if (compositionSource.a == CompositionSource.Unknown) {
                compositionSource.a = CompositionSource.Content
            }

            scope.d()
            scope.c()
            // The three references are created in a fixed order on every pass. headerRef and
            // footerRef are later used as keys and targets for the input block's constraints.
            val headerRef = scope.b()
            val inputRef = scope.b()
            val footerRef = scope.b()
            // Every modifier below starts from this same base value, so each node gets only the
            // settings chained onto it.
            val baseModifier = g_2.a_2.c
            val headerModifier = ConstraintLayoutScope.a(
                baseModifier,
                headerRef,
                `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$1`.INSTANCE,
            )

            // Each layout node below repeats one sequence: two composer.f calls with fixed keys, a
            // measure policy, the hash and locals read from the composer, a content wrapper from
            // LayoutKt.c, then node creation or reuse and the Updater writes. The matching closing
            // calls come later in reverse order.
            composer.f(733328855)
            val topStart = androidx.compose.ui.Alignment.a_2.a
            val measurePolicy1 = BoxKt.c(topStart, false, composer)
            composer.f(-1323940314)
            val compositeKeyHash1 = composer.F()
            val localMap1 = composer.B()

            val factory = ComposeUiNode.Companion.b
            val skippableContent1 = LayoutKt.c(headerModifier)

            // Emission needs composer.v() to be a c_2; otherwise r_2.S() runs and a
            // NullPointerException is thrown before any node is created.
            if (composer.v() !is c_2<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }

            composer.t()

            // composer.m(factory) runs only when composer.n() is true; on other passes
            // composer.C() runs instead, so the factory is not called again.
            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.C()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, measurePolicy1, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.e
            Updater.b(composer, localMap1, setLocalMap)

            val setCompositeKeyHash = ComposeUiNode.Companion.g

            // The hash is written whenever n() is true or the stored value from composer.g()
            // differs from compositeKeyHash1. An unchanged hash on a later pass causes no write.
            if (composer.n() || composer.g() != compositeKeyHash1) {
                j_2.o(compositeKeyHash1, composer, compositeKeyHash1, setCompositeKeyHash)
            }
            t_2.m(0, skippableContent1, v1_2(composer), composer, 2058660585)

            val headerColumnModifier = SizeKt.e(baseModifier, 1.0f)

            val centerHorizontally = androidx.compose.ui.Alignment.a_2.n

            // The header column centers its children across its width; the input column further
            // down uses a different alignment value.
            composer.f(-483455358)
            val verticalTop = androidx.compose.foundation.layout.g_2.c
            val measurePolicy2 = n_2.a(verticalTop, centerHorizontally, composer)
            composer.f(-1323940314)
            val compositeKeyHash2 = composer.F()
            val localMap2 = composer.B()
            val skippableContent2 = LayoutKt.c(headerColumnModifier)

            if (composer.v() !is c_2<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }

            composer.t()

            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.C()
            }
            Updater.b(composer, measurePolicy2, setMeasurePolicy)
            Updater.b(composer, localMap2, setLocalMap)

            if (composer.n() || composer.g() != compositeKeyHash2) {
                j_2.o(compositeKeyHash2, composer, compositeKeyHash2, setCompositeKeyHash)
            }
            t_2.m(0, skippableContent2, v1_2(composer), composer, 2058660585)

            k1_2.q(SizeKt.g(baseModifier, 72f), composer)

            // The title style merges a fixed color value into a v8.c_2.d base style, and the other
            // arguments keep their defaults.
            val textStyle = androidx.compose.ui.text.z_2.a(
                0,
                16777214,
                k1_2.g(4285813247L),
                0L,
                0L,
                0L,
                null,
                v8.c_2.d,
                null,
                null,
                null,
            )
            TextKt.b(
              "iMessage Registration Code",
              PaddingKt.j(baseModifier, 32f, 0.0f, 32f, 0.0f, 10),
              0L,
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
              textStyle,
              composer,
              54,
              0,
              65020,
            )
            k1_2.q(SizeKt.g(baseModifier, 24f), composer)
            composer.f(-2002962470)
            // The explanation and the "Learn More" link are built as one annotated string, so that
            // a click handler can find the "learnMore" annotation by position in the text.
            val builder = androidx.compose.ui.text.a_2.a_3()
            builder.d(
              "An iMessage Registration Code is needed to configure iMessage.\n\nEnter a code from Relay Hub running on a Mac or from a jailbroken iPhone. ",
            )
            builder.g("learnMore", "https://docs.example/registration-code")
            val colorScheme = ColorSchemeKt.a
            val indexInternal = builder.h(
              androidx.compose.ui.text.q_2(
                (composer.M(colorScheme) as ColorScheme).a,
                0L,
                null,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                h_2.c,
                null,
                61438,
              ),
            )

            // finally makes builder.f(indexInternal) run with the index that builder.h returned,
            // even when appending "Learn More" throws.
            try {
                builder.d("Learn More")
            } finally {
                builder.f(indexInternal)
            }
            // builder.e() runs before builder.i(), so it takes effect before annotatedString is
            // produced.
            builder.e()
            val annotatedString = builder.i()
            composer.I()
            // The link text gets its own size and padding chain with the values 1.0f, 32f and
            // 360f, separate from the title.
            val linkModifier = SizeKt.v(PaddingKt.h(SizeKt.e(baseModifier, 1.0f), 32f, 0.0f, 2), 0.0f, 360f, 1)
            val typography = TypographyKt.a
            val linkTextStyle = (composer.M(typography) as Typography).j

            // The click handler gets the finished annotatedString and contextInlined, so it can
            // look up the annotation under the tapped offset and act with the Android context.
            ClickableTextKt.a(
              annotatedString,
              linkModifier,
              androidx.compose.ui.text.z_2.a(
                0,
                16777214,
                (composer.M(colorScheme) as ColorScheme).s,
                0L,
                0L,
                0L,
                null,
                linkTextStyle,
                null,
                null,
                null,
              ),
              false,
              0,
              0,
              null,
              `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$2$1$1`(annotatedString, contextInlined),
              composer,
              48,
              120,
            )

            // Boolean or does not short-circuit, so composer.L(footerRef) runs on every pass even
            // when the first check is already true.
            val refsChanged =
              android.support.v4.media.session.a_2.t(composer, 511388516, headerRef) or composer.L(footerRef)
            var constrainBlock = composer.g()
            val empty = Composer.a_2.a

            // The constraint block is rebuilt from headerRef and footerRef only when a reference
            // changed or nothing is stored yet; otherwise the stored block from composer.g() is
            // reused.
            if (refsChanged || constrainBlock === empty) {
                constrainBlock = `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$3$1`(headerRef, footerRef)
                composer.E(constrainBlock)
            }
            composer.I()
            // inputRef with the cached constrainBlock ties the input area to the header and footer
            // references; the 342f, 40f and 68f values then size and pad it.
            @Suppress("UNCHECKED_CAST")
            val inputModifier = PaddingKt.j(
              SizeKt.v(
                ConstraintLayoutScope.a(baseModifier, inputRef, constrainBlock as l_2<Any?, Unit>),
                0.0f,
                342f,
                1,
              ),
              0.0f,
              40f,
              0.0f,
              68f,
              5,
            )
            // This node holds the whole input area, with a column inside it.
            composer.f(733328855)
            val measurePolicy3 = BoxKt.c(topStart, false, composer)
            composer.f(-1323940314)
            val compositeKeyHash3 = composer.F()
            val localMap3 = composer.B()
            val skippableContent3 = LayoutKt.c(inputModifier)

            if (composer.v() !is c_2<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }

            composer.t()

            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.C()
            }
            Updater.b(composer, measurePolicy3, setMeasurePolicy)
            Updater.b(composer, localMap3, setLocalMap)

            if (composer.n() || composer.g() != compositeKeyHash3) {
                j_2.o(compositeKeyHash3, composer, compositeKeyHash3, setCompositeKeyHash)
            }
            t_2.m(0, skippableContent3, v1_2(composer), composer, 2058660585)
            // This column uses the a_2.m alignment instead of centerHorizontally, so its children
            // line up differently from the header's.
            composer.f(-483455358)
            val columnAlignment = androidx.compose.ui.Alignment.a_2.m
            val measurePolicy4 = n_2.a(verticalTop, columnAlignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash4 = composer.F()
            val localMap4 = composer.B()
            val skippableContent4 = LayoutKt.c(baseModifier)

            if (composer.v() !is c_2<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }

            composer.t()

            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.C()
            }
            Updater.b(composer, measurePolicy4, setMeasurePolicy)
            Updater.b(composer, localMap4, setLocalMap)

            if (composer.n() || composer.g() != compositeKeyHash4) {
                j_2.o(compositeKeyHash4, composer, compositeKeyHash4, setCompositeKeyHash)
            }
            t_2.m(0, skippableContent4, v1_2(composer), composer, 2058660585)
            composer.f(-492369756)
            // The field state is created only when nothing is stored yet, starting from an empty
            // TextFieldValue. No key is checked, so later passes keep the same state object and
            // the typed text.
            var rememberedCode = composer.g()

            if (rememberedCode === empty) {
                rememberedCode = cb_2.E0(TextFieldValue("", 0L, 6), r2_2.a)
                composer.E(rememberedCode)
            }
            composer.I()
            @Suppress("UNCHECKED_CAST")
            val code = rememberedCode as v0_2<TextFieldValue>

            // An inner node holds both the field column and the progress indicator, so the
            // indicator can be aligned inside the same area.
            composer.f(733328855)
            val measurePolicy5 = BoxKt.c(topStart, false, composer)
            composer.f(-1323940314)
            val compositeKeyHash5 = composer.F()
            val localMap5 = composer.B()
            val skippableContent5 = LayoutKt.c(baseModifier)
            if (composer.v() !is c_2<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }

            composer.t()

            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.C()
            }
            Updater.b(composer, measurePolicy5, setMeasurePolicy)
            Updater.b(composer, localMap5, setLocalMap)

            if (composer.n() || composer.g() != compositeKeyHash5) {
                j_2.o(compositeKeyHash5, composer, compositeKeyHash5, setCompositeKeyHash)
            }
            t_2.m(0, skippableContent5, v1_2(composer), composer, 2058660585)

            // boxScope is kept for the progress indicator, which is placed with boxScope.g further
            // down.
            val boxScope = k_2.a
            // The input is hidden while a progress indicator takes its place
            val targetValue = if (validationCodeState !is a_2.e_2 && validationCodeState !is a_2.d_2) 1.0f
            else 0.0f
            val fieldColumnModifier = fe.d_2.k(baseModifier, targetValue)

            composer.f(-483455358)
            val measurePolicy6 = n_2.a(verticalTop, columnAlignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash6 = composer.F()
            val localMap6 = composer.B()
            val skippableContent6 = LayoutKt.c(fieldColumnModifier)
            if (composer.v() !is c_2<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }

            composer.t()

            if (composer.n()) {
                composer.m(factory)
            } else {
                composer.C()
            }
            Updater.b(composer, measurePolicy6, setMeasurePolicy)
            Updater.b(composer, localMap6, setLocalMap)

            if (composer.n() || composer.g() != compositeKeyHash6) {
                j_2.o(compositeKeyHash6, composer, compositeKeyHash6, setCompositeKeyHash)
            }
            t_2.m(0, skippableContent6, v1_2(composer), composer, 2058660585)
            // The field shows the value currently held in code, read again on every pass.
            val codeValue =
              `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1`.`invoke$lambda$15$lambda$14$lambda$13$lambda$6`(
                code
              )
            // Editing is disabled while state itself is an l7.d_2; this checks the state object,
            // not state.value.
            val fieldEnabled = state !is l7.d_2
            val cursorBrush = d1_2((composer.M(colorScheme) as ColorScheme).i)
            val fieldTextStyle = (composer.M(typography) as Typography).i
            val inputTextStyle =
              androidx.compose.ui.text.z_2.a(
                0,
                16777214,
                (composer.M(colorScheme) as ColorScheme).i,
                0L,
                0L,
                0L,
                null,
                fieldTextStyle,
                null,
                null,
                null,
              )
            val keyboardOptions = androidx.compose.foundation.text.k_2.a(0, 0, 2, 23)
            // The keyboard action gets the same four values as the submit button, so both submit
            // paths work on the same text and callback.
            val keyboardActions =
              androidx.compose.foundation.text.j_2(
                null,
                `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$1$1$1`(
                  state,
                  onValidateCode,
                  contextInlined,
                  code,
                ),
                null,
                null,
                61,
              )

            // The change handler is rebuilt only when composer.L(code) reports a change or nothing
            // is stored, so the field gets the same handler object across passes.
            composer.f(1157296644)
            val codeChanged = composer.L(code)
            var onValueChange = composer.g()
            if (codeChanged || onValueChange === empty) {
                onValueChange = `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$1$1$2$1`(code)
                composer.E(onValueChange)
            }
            composer.I()
            // The decoration lambda receives state, validationCodeState and code, so it can react
            // to the current text and validation result.
            @Suppress("UNCHECKED_CAST")
            BasicTextFieldKt.a(
              codeValue,
              onValueChange as l_2<TextFieldValue, Unit>,
              null,
              fieldEnabled,
              false,
              inputTextStyle,
              keyboardOptions,
              keyboardActions,
              true,
              0,
              0,
              null,
              null,
              null,
              cursorBrush,
              androidx.compose.runtime.internal.a_2.b(
                composer,
                1477220205,
                `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$1$1$3`(state, validationCodeState, code),
              ),
              composer,
              100663296,
              196608,
              15892,
            )
            k1_2.q(SizeKt.p(baseModifier, 24f), composer)
            // These four calls close the field column in reverse order of its openings; they must
            // stay paired with them.
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            composer.f(-2002954882)
            // The indicator appears exactly when the field column's value is 0.0f, that is, while
            // validationCodeState is a_2.e_2 or a_2.d_2.
            if (targetValue == 0.0f) {
                ProgressIndicatorKt.c(
                  0.0f,
                  0,
                  0,
                  30,
                  0L,
                  0L,
                  composer,
                  boxScope.g(SizeKt.p(baseModifier, 48f), androidx.compose.ui.Alignment.a_2.e),
                )
            }
            i_2.t(composer)
            // The state is copied into a local once, so the checks below all test the same value.
            val errorState = validationCodeState
            composer.f(-2002954516)
            // The error text is drawn only for a_2.a_3. For example a_2.d_2 fails the outer check,
            // and a_2.e_2 reaches neither branch that draws.
            if (errorState !is a_2.d_2) {
                if (errorState is a_2.a_3) {
                    val errorTextBase = (composer.M(typography) as Typography).j
                    val errorTextStyle = androidx.compose.ui.text.z_2.a(
                      0,
                      16777214,
                      (composer.M(colorScheme) as ColorScheme).w,
                      0L,
                      0L,
                      0L,
                      null,
                      errorTextBase,
                      null,
                      null,
                      null,
                    )
                    TextKt.b(
                      "Invalid Code or Registration Code Provider not available",
                      SizeKt.v(baseModifier, 0.0f, 326f, 1),
                      0L,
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
                      errorTextStyle,
                      composer,
                      54,
                      0,
                      65020,
                    )
                } else if (errorState != a_2.b_2.a && errorState !is a_2.e_2) {
                    val isOtherState = errorState is a_2.c_2
                }
            }
            composer.I()
            // The 12f gap above the submit button is always emitted, whatever the error branch
            // drew.
            k1_2.q(SizeKt.g(baseModifier, 12f), composer)
            val submitState = validationCodeState

            // Submit needs validationCodeState other than e_2 or d_2, and a non-zero length for
            // the string F1 returns from the field text. For example an empty field gives length 0
            // if F1 keeps it empty, and the button stays disabled.
            val canSubmit =
              submitState !is a_2.e_2 &&
                submitState !is a_2.d_2 &&
                kotlin.text.q_2.F1(
                  `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1`.`invoke$lambda$15$lambda$14$lambda$13$lambda$6`(
                    code
                  ).a.c
                )
                  .toString()
                  .length > 0

            // 256f and 326f are the width values for the submit button, and 48f is applied next
            // together with 1.0f and center alignment.
            val buttonWidthModifier = SizeKt.u(baseModifier, 256f, 326f)
            val submitModifier = a0.c_2.f(centerHorizontally, SizeKt.e(SizeKt.g(buttonWidthModifier, 48f), 1.0f))
            // The submit handler captures state, onValidateCode, contextInlined and code and reads
            // the text when clicked, not when it is built.
            ButtonKt.a(
              `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$2`(state, onValidateCode, contextInlined, code),
              submitModifier,
              canSubmit,
              null,
              null,
              null,
              null,
              null,
              null,
              `ComposableSingletons$RelayTokenInputScreenKt`.a,
              composer,
              805306368,
              504,
            )
            k1_2.q(SizeKt.g(baseModifier, 12f), composer)
            composer.f(-2002951497)
            // The skip button and the 32f gap after it appear only when a skip callback was given;
            // with null, nothing is emitted between the two groups.
            if (skipIMessageRegistration != null) {
                val skipModifier = SizeKt.e(SizeKt.g(SizeKt.u(baseModifier, 256f, 326f), 48f), 1.0f)
                    .U(HorizontalAlignElement(centerHorizontally))
                composer.f(511388516)
                // Both checks run on every pass because or does not short-circuit. The handler is
                // rebuilt when either reportABugClicked or the skip callback changes.
                val skipChanged = composer.L(reportABugClicked) or composer.L(skipIMessageRegistration)
                var onSkip = composer.g()
                if (skipChanged || onSkip === empty) {
                    onSkip = `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$3$1`(
                        reportABugClicked,
                        skipIMessageRegistration,
                      )
                    composer.E(onSkip)
                }
                composer.I()
                @Suppress("UNCHECKED_CAST")
                ButtonKt.c(
                  onSkip as tm.a_2<Unit>,
                  skipModifier,
                  false,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  `ComposableSingletons$RelayTokenInputScreenKt`.b,
                  composer,
                  805306368,
                  508,
                )
                k1_2.q(SizeKt.g(baseModifier, 32f), composer)
            }
            composer.I()
            composer.f(-2002950348)

            // The report button shows only while state.value is an a_2.a_3 and reportABugClicked
            // is false. Its handler receives reportABugClicked, so a later pass can hide the
            // button again.
            if (state.value is a_2.a_3 && !reportABugClicked.value) {
                val reportModifier = SizeKt.e(SizeKt.g(SizeKt.u(baseModifier, 256f, 326f), 48f), 1.0f)
                    .U(HorizontalAlignElement(centerHorizontally))
                composer.f(511388516)
                // As with the skip button, either input changing causes a new handler to be built
                // and stored.
                val reportChanged = composer.L(reportABugClicked) or composer.L(onReportABugClicked)
                var onReport = composer.g()
                if (reportChanged || onReport === empty) {
                    onReport = `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$4$1`(
                        reportABugClicked,
                        onReportABugClicked,
                      )
                    composer.E(onReport)
                }
                composer.I()
                @Suppress("UNCHECKED_CAST")
                ButtonKt.c(
                  onReport as tm.a_2<Unit>,
                  reportModifier,
                  false,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  `ComposableSingletons$RelayTokenInputScreenKt`.c,
                  composer,
                  805306368,
                  508,
                )
            }
            composer.I()
            // This closing 32f gap is emitted on every drawn pass, after whichever optional
            // buttons were shown.
            k1_2.q(SizeKt.g(baseModifier, 32f), composer)
            // These eight calls close the input column and the node that holds it, in reverse
            // order of their openings. Adding or removing an opening above means changing this
            // sequence to match.
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            // The last step bundles scope, start, end and channel into one object and passes it to
            // composer.A, after all content has been emitted.
            val sideEffect =
              `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$invoke$$inlined$ConstraintLayout$1$1`(
                scope,
                start,
                end,
                channel,
              )
            composer.A(sideEffect)
        }
    }
}
