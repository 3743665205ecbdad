/*
 * Builds the body of a constraint-layout block for entering a registration code. A header box
 * holds a title and a description ending in a tappable "Learn More" span, and a content box holds
 * the code field, a progress indicator, an error line and up to three buttons. The header box is
 * placed with the `top` reference, and the content box uses `start` plus a constraint lambda built
 * from `top` and `end`. The code text lives in one remembered TextFieldValue holder that the
 * field, its keyboard action and the submit button all read. validationCodeState decides field
 * visibility, the spinner, the error text and whether submit is enabled, while `state` and
 * reportABugClicked decide whether the report button appears.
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
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.h_2
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.google.android.gms.internal.mlkit_vision_common.cb_2

import kotlin.jvm.internal.Lambda

import tm.l_2
import tm.p_2

/**
 * Holds the inputs the content needs. validationCodeState drives the field, spinner, error line
 * and submit button, and a non-null skipIMessageRegistration adds a skip button. onValidateCode
 * and context go to both the keyboard action and the submit lambda, while reportABugClicked is
 * shared by the skip and report lambdas.
 */
class `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$invoke$$inlined$ConstraintLayout$5`(
	val contentTracker: v0_2<Unit>,
	val scope: ConstraintLayoutScope,
	val changed: Int,
	val onHelpersChanged: tm.a_2<Unit>,
	val context: Context,
	val validationCodeState: a_2,
	val skipIMessageRegistration: tm.a_2<Unit>?,
	val reportABugClicked: v0_2<Boolean>,
	val dirty: Int,
	val state: o2_2<*>,
	val onReportABugClicked: tm.a_2<Unit>,
	val onValidateCode: l_2<String, Unit>,
) : Lambda<Unit>(2), p_2<Composer, Int, Unit> {
	/**
	 * Masks changedFlags with 0xb and compares the result with 2. For example, flags 6 (0110) and
	 * 2 (0010) both give 2 and allow the short path when composer.u() is true, but flags 3 give 3
	 * and force the full tree to be emitted again.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(composer: Composer, changedFlags: Int) {
		// Nothing changed and the composer allows skipping
		if (changedFlags and 0xb == 2 && composer.u()) {
			composer.x()
		} else {
			// Writes contentTracker on every run that is not skipped, before any layout is
			// emitted.
			contentTracker.value = Unit
			scope.d()
			// The three references are used like this: `top` places the header box, `start` places
			// the content box, and the content box's constraint lambda refers to both `top` and
			// `end`.
			val (top, start, end) = scope.c()
			val modifier = g_2.a_2.c
			// The header box gets its constraints from a singleton lambda instance, so no new
			// lambda is created on each run.
			val headerModifier = ConstraintLayoutScope.a(
				modifier, top,
				`RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$1`.INSTANCE
			)

			// Root box
			composer.f(733328855)
			// topStart is reused as the alignment for every Box in this block: the root box, the
			// content box and the field box.
			val topStart = androidx.compose.ui.Alignment.a_2.a
			val rootPolicy = BoxKt.c(topStart, false, composer)
			composer.f(-1323940314)
			val rootHash = composer.F()
			val rootLocals = composer.B()
			val constructor = ComposeUiNode.Companion.b
			// The same sequence repeats for each Box and Column below: read the hash and locals,
			// create or reuse the node, then apply the measure policy and locals. The hash is
			// written again only when composer.n() is true or the stored value from composer.g()
			// differs.
			val rootContent = LayoutKt.c(headerModifier)
			if (composer.v() !is c_2) {
				com.google.android.gms.internal.mlkit_common.r_2.S()
			}
			composer.t()
			if (composer.n()) {
				composer.m(constructor)
			} else {
				composer.C()
			}
			val setMeasurePolicy = ComposeUiNode.Companion.f
			Updater.b(composer, rootPolicy, setMeasurePolicy)
			val setCompositionLocals = ComposeUiNode.Companion.e
			Updater.b(composer, rootLocals, setCompositionLocals)
			val setCompositeKeyHash = ComposeUiNode.Companion.g
			if (composer.n() || composer.g() != rootHash) {
				j_2.o(rootHash, composer, rootHash, setCompositeKeyHash)
			}
			t_2.m(0, rootContent, v1_2(composer), composer, 2058660585)

			// Column centered horizontally
			val fillMaxSize = SizeKt.e(modifier, 1.0f)
			val centerHorizontally = androidx.compose.ui.Alignment.a_2.n
			composer.f(-483455358)
			// This arrangement is shared by all three columns. They differ only in horizontal
			// alignment: centered here, start-aligned in the content and field columns.
			val arrangement = androidx.compose.foundation.layout.g_2.c
			val colPolicy = n_2.a(arrangement, centerHorizontally, composer)
			composer.f(-1323940314)
			val colHash = composer.F()
			val colLocals = composer.B()
			val colContent = LayoutKt.c(fillMaxSize)
			if (composer.v() !is c_2) {
				com.google.android.gms.internal.mlkit_common.r_2.S()
			}
			composer.t()
			if (composer.n()) {
				composer.m(constructor)
			} else {
				composer.C()
			}
			Updater.b(composer, colPolicy, setMeasurePolicy)
			Updater.b(composer, colLocals, setCompositionLocals)
			if (composer.n() || composer.g() != colHash) {
				j_2.o(colHash, composer, colHash, setCompositeKeyHash)
			}
			t_2.m(0, colContent, v1_2(composer), composer, 2058660585)
			// A 72f spacer sits above the title inside the full-size centered column.
			k1_2.q(SizeKt.g(modifier, 72f), composer)

			val titleBase = v8.c_2.d
			val titleStyle = androidx.compose.ui.text.z_2.a(
				0, 16777214, k1_2.g(4285813247L), 0L, 0L,
				0L, null, titleBase, null, null, null
			)
			// The 32f value does several jobs. It is the start and end padding of the title, the
			// horizontal padding of the description, the spacer after the skip button and the
			// final bottom spacer.
			val horizontalPadding = 32f
			TextKt.b(
				"iMessage Registration Code",
				PaddingKt.j(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
				0L,
				0L,
				null,
				null, null,
				0L, null,
				androidx.compose.ui.text.style.g_2(3),
				0L, 0,
				false, 0,
				0, null,
				titleStyle,
				composer, 54, 0, 65020
			)
			// The 24f sectionSpacing separates the title from the description and, as a square
			// spacer later, the field from the lines below it.
			val sectionSpacing = 24f
			k1_2.q(SizeKt.g(modifier, sectionSpacing), composer)

			// Description with a "Learn More" link
			composer.f(-2002962470)
			// Assembles the description as styled text: the plain explanation first, then a
			// "learnMore" annotation carrying the link, then the styled "Learn More" run.
			val builder = androidx.compose.ui.text.a_2.a_3()
			builder.d("An iMessage Registration Code is needed to configure iMessage.\n\nEnter a code from Relay Hub running on a Mac or from a jailbroken iPhone. ")
			builder.g("learnMore", "https://blog.relayhub.example/p/registration-code")
			val colorSchemeLocal = ColorSchemeKt.a
			val linkStyleIndex = builder.h(
				androidx.compose.ui.text.q_2(
					composer.M(colorSchemeLocal).a, 0L, null, null, null,
					null, null, 0L, null, null, null, 0L, h_2.c, null, 61438
				)
			)
			// The style index returned by builder.h is passed to builder.f inside finally, so that
			// call still runs if appending "Learn More" throws.
			try {
				builder.d("Learn More")
			} finally {
				builder.f(linkStyleIndex)
			}
			builder.e()
			val description = builder.i()
			composer.I()
			val descriptionModifier = SizeKt.v(
				PaddingKt.h(SizeKt.e(modifier, 1.0f), horizontalPadding, 0.0f, 2),
				0.0f, 360f, 1
			)
			val typographyLocal = TypographyKt.a
			val descriptionBase = composer.M(typographyLocal).j
			// The click handler captures both the built description and the context, so a tap can
			// look up annotations on the exact text being shown.
			ClickableTextKt.a(
				description, descriptionModifier,
				androidx.compose.ui.text.z_2.a(
					0, 16777214, composer.M(colorSchemeLocal).s, 0L, 0L, 0L, null, descriptionBase,
					null, null, null
				),
				false, 0, 0, null,
				`RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$2$1$1`(description, context),
				composer, 48,
				120
			)
			// Close the centered column and the root (header) box, so the content box below is
			// their sibling in the constraint layout.
			composer.I()
			composer.J()
			composer.I()
			composer.I()
			composer.I()
			composer.J()
			composer.I()
			composer.I()

			// The constraint lambda for the content box is cached. A new one is built from top and
			// end, then stored with composer.E, only when either reference changed or the stored
			// slot still holds the empty marker.
			val refsChanged = android.support.v4.media.session.a_2.t(composer, 511388516, top) or composer.L(end)
			var constrainBlock = composer.g()
			val empty = Composer.a_2.a
			if (refsChanged || constrainBlock == empty) {
				constrainBlock = `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$3$1`(top, end)
				composer.E(constrainBlock)
			}
			composer.I()
			// The content box is constrained through `start` with the cached lambda and gets 40f
			// top and 68f bottom padding around its column.
			val contentModifier = PaddingKt.j(
				SizeKt.v(
					ConstraintLayoutScope.a(modifier, start, constrainBlock as l_2<Any?, Unit>),
					0.0f, 342f, 1
				),
				0.0f, 40f, 0.0f, 68f,
				5
			)

			// Content box
			composer.f(733328855)
			val contentPolicy = BoxKt.c(topStart, false, composer)
			composer.f(-1323940314)
			val contentHash = composer.F()
			val contentLocals = composer.B()
			val contentBox = LayoutKt.c(contentModifier)
			if (composer.v() !is c_2) {
				com.google.android.gms.internal.mlkit_common.r_2.S()
			}
			composer.t()
			if (composer.n()) {
				composer.m(constructor)
			} else {
				composer.C()
			}
			Updater.b(composer, contentPolicy, setMeasurePolicy)
			Updater.b(composer, contentLocals, setCompositionLocals)
			if (composer.n() || composer.g() != contentHash) {
				j_2.o(contentHash, composer, contentHash, setCompositeKeyHash)
			}
			t_2.m(0, contentBox, v1_2(composer), composer, 2058660585)

			// Content column
			composer.f(-483455358)
			val startAligned = androidx.compose.ui.Alignment.a_2.m
			val contentColPolicy = n_2.a(arrangement, startAligned, composer)
			composer.f(-1323940314)
			val contentColHash = composer.F()
			val contentColLocals = composer.B()
			val contentCol = LayoutKt.c(modifier)
			if (composer.v() !is c_2) {
				com.google.android.gms.internal.mlkit_common.r_2.S()
			}
			composer.t()
			if (composer.n()) {
				composer.m(constructor)
			} else {
				composer.C()
			}
			Updater.b(composer, contentColPolicy, setMeasurePolicy)
			Updater.b(composer, contentColLocals, setCompositionLocals)
			if (composer.n() || composer.g() != contentColHash) {
				j_2.o(contentColHash, composer, contentColHash, setCompositeKeyHash)
			}
			t_2.m(0, contentCol, v1_2(composer), composer, 2058660585)

			// Remembered code field value
			composer.f(-492369756)
			// The field value holder is created once, starting from an empty TextFieldValue, and
			// only when the slot holds the empty marker. Later runs reuse the same holder, so
			// typed text survives recomposition.
			var rememberedField = composer.g()
			if (rememberedField == empty) {
				rememberedField = cb_2.E0(TextFieldValue("", 0L, 6), r2_2.a)
				composer.E(rememberedField)
			}
			composer.I()
			val codeField = rememberedField as v0_2<TextFieldValue>

			// Field box
			composer.f(733328855)
			val fieldBoxPolicy = BoxKt.c(topStart, false, composer)
			composer.f(-1323940314)
			val fieldBoxHash = composer.F()
			val fieldBoxLocals = composer.B()
			val fieldBox = LayoutKt.c(modifier)
			if (composer.v() !is c_2) {
				com.google.android.gms.internal.mlkit_common.r_2.S()
			}
			composer.t()
			if (composer.n()) {
				composer.m(constructor)
			} else {
				composer.C()
			}
			Updater.b(composer, fieldBoxPolicy, setMeasurePolicy)
			Updater.b(composer, fieldBoxLocals, setCompositionLocals)
			if (composer.n() || composer.g() != fieldBoxHash) {
				j_2.o(fieldBoxHash, composer, fieldBoxHash, setCompositeKeyHash)
			}
			t_2.m(0, fieldBox, v1_2(composer), composer, 2058660585)
			// boxScope is kept so the progress indicator below can be aligned inside the field box
			// rather than in the column.
			val boxScope = k_2.a
			val validationState = validationCodeState
			// The field is hidden while a code is being validated
			val contentAlpha = if (validationState !is a_2.e_2 && validationState !is a_2.d_2) {
				1.0f
			} else {
				0.0f
			}
			val alphaModifier = fe.d_2.k(modifier, contentAlpha)

			// Field column
			composer.f(-483455358)
			val fieldColPolicy = n_2.a(arrangement, startAligned, composer)
			composer.f(-1323940314)
			val fieldColHash = composer.F()
			val fieldColLocals = composer.B()
			val fieldCol = LayoutKt.c(alphaModifier)
			if (composer.v() !is c_2) {
				com.google.android.gms.internal.mlkit_common.r_2.S()
			}
			composer.t()
			if (composer.n()) {
				composer.m(constructor)
			} else {
				composer.C()
			}
			Updater.b(composer, fieldColPolicy, setMeasurePolicy)
			Updater.b(composer, fieldColLocals, setCompositionLocals)
			if (composer.n() || composer.g() != fieldColHash) {
				j_2.o(fieldColHash, composer, fieldColHash, setCompositeKeyHash)
			}
			t_2.m(0, fieldCol, v1_2(composer), composer, 2058660585)
			// The field text is read through the same helper that later decides whether submit is
			// enabled, so both always see one value.
			val fieldValue = `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1`.`invoke$lambda$15$lambda$14$lambda$13$lambda$6`(codeField)
			// The field accepts input unless `state` itself is an l7.d_2.
			val fieldEnabled = state !is l7.d_2
			val cursorBrush = d1_2(composer.M(colorSchemeLocal).i)
			val fieldBase = composer.M(typographyLocal).i
			val fieldStyle = androidx.compose.ui.text.z_2.a(
				0, 16777214, composer.M(colorSchemeLocal).i, 0L, 0L,
				0L, null, fieldBase, null, null, null
			)
			val keyboardOptions = androidx.compose.foundation.text.k_2.a(0, 0, 2, 23)
			// The keyboard action captures the same four values as the submit button's lambda, so
			// pressing the keyboard action and tapping submit work from identical inputs.
			val keyboardActions = androidx.compose.foundation.text.j_2(
				null,
				`RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$1$1$1`(
					state,
					onValidateCode, context, codeField
				), null, null, 61
			)
			// The value-change lambda is rebuilt only when codeField changes or the slot is empty.
			// Otherwise the stored lambda is passed again, keeping the field's callback stable.
			composer.f(1157296644)
			val fieldChanged = composer.L(codeField)
			var onValueChange = composer.g()
			if (fieldChanged || onValueChange == empty) {
				onValueChange = `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$1$1$2$1`(codeField)
				composer.E(onValueChange)
			}
			composer.I()
			// The decoration lambda gets state, validationCodeState and codeField, so the field's
			// surroundings can react to the same inputs as the rest of the screen.
			BasicTextFieldKt.a(
				fieldValue, onValueChange as l_2<Any?, Unit>, null, fieldEnabled, false, fieldStyle, keyboardOptions,
				keyboardActions, true, 0, 0, null, null, null, cursorBrush,
				androidx.compose.runtime.internal.a_2.b(
					composer, 1477220205,
					`RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$1$1$3`(
						state,
						validationCodeState, codeField
					)
				),
				composer, 100663296, 196608, 15892
			)
			// A 24f square spacer follows the field inside the field column.
			k1_2.q(SizeKt.p(modifier, sectionSpacing), composer)
			composer.I()
			composer.J()
			composer.I()
			composer.I()
			composer.f(-2002954882)
			// The spinner appears exactly when the field was made transparent, so it takes the
			// field's place while validationCodeState is a_2.e_2 or a_2.d_2.
			if (contentAlpha == 0.0f) {
				ProgressIndicatorKt.c(
					0.0f, 0, 0, 30, 0L, 0L, composer,
					boxScope.g(SizeKt.p(modifier, 48f), androidx.compose.ui.Alignment.a_2.e)
				)
			}
			i_2.t(composer)

			val errorState = validationCodeState
			composer.f(-2002954516)
			// Only a_2.a_3 produces the error line. a_2.d_2, a_2.b_2.a, a_2.e_2 and a_2.c_2 add
			// nothing, so the layout goes straight to the 12f spacer.
			when (errorState) {
				is a_2.d_2 -> {}
				is a_2.a_3 -> {
					val errorBase = composer.M(typographyLocal).j
					val errorStyle = androidx.compose.ui.text.z_2.a(
						0, 16777214, composer.M(colorSchemeLocal).w,
						0L, 0L, 0L, null, errorBase, null, null, null
					)
					TextKt.b(
						"Invalid Code or Registration Code Provider not available",
						SizeKt.v(modifier, 0.0f, 326f, 1),
						0L,
						0L, null, null, null, 0L, null,
						androidx.compose.ui.text.style.g_2(3), 0L, 0, false, 0,
						0, null, errorStyle, composer, 54, 0, 65020
					)
				}
				a_2.b_2.a, is a_2.e_2, is a_2.c_2 -> {}
			}
			composer.I()
			val buttonSpacing = 12f
			k1_2.q(SizeKt.g(modifier, buttonSpacing), composer)
			val submitState = validationCodeState
			// Submitting needs a non-blank code and no validation in progress
			val canSubmit = submitState !is a_2.e_2 && submitState !is a_2.d_2 &&
				kotlin.text.q_2.F1(
					`RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1`.`invoke$lambda$15$lambda$14$lambda$13$lambda$6`(codeField).a.c
				).toString().length > 0
			// These bounds, 256f to 326f wide and 48f tall, are shared by the submit, skip and
			// report buttons, so all three match in size.
			val minButtonWidth = 256f
			val maxButtonWidth = 326f
			val widthBounded = SizeKt.u(modifier, minButtonWidth, maxButtonWidth)
			val buttonHeight = 48f
			val submitModifier = a0.c_2.f(centerHorizontally, SizeKt.e(SizeKt.g(widthBounded, buttonHeight), 1.0f))
			ButtonKt.a(
				`RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$2`(
					state,
					onValidateCode, context, codeField
				), submitModifier, canSubmit, null, null, null, null, null, null,
				`ComposableSingletons$RelayTokenInputScreenKt`.a, composer, 805306368, 504
			)
			// A 12f spacer sits on each side of the submit button.
			k1_2.q(SizeKt.g(modifier, buttonSpacing), composer)

			composer.f(-2002951497)
			// The skip button and the 32f spacer after it exist only when a skip callback was
			// supplied. A null value leaves just the submit button.
			if (skipIMessageRegistration != null) {
				val skipModifier = SizeKt.e(
					SizeKt.g(SizeKt.u(modifier, minButtonWidth, maxButtonWidth), buttonHeight),
					1.0f
				).U(HorizontalAlignElement(centerHorizontally))
				composer.f(511388516)
				// The skip lambda captures reportABugClicked along with the skip callback and is
				// cached until either one changes.
				val skipChanged = composer.L(reportABugClicked) or composer.L(skipIMessageRegistration)
				var onSkip = composer.g()
				if (skipChanged || onSkip == empty) {
					onSkip = `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$3$1`(
						reportABugClicked,
						skipIMessageRegistration
					)
					composer.E(onSkip)
				}
				composer.I()
				ButtonKt.c(
					onSkip as tm.a_2<Unit>, skipModifier, false, null, null, null, null, null, null,
					`ComposableSingletons$RelayTokenInputScreenKt`.b, composer, 805306368, 508
				)
				k1_2.q(SizeKt.g(modifier, horizontalPadding), composer)
			}
			composer.I()

			composer.f(-2002950348)
			// The report button shows only while state.value is a_2.a_3 and
			// reportABugClicked.value is false. Its lambda captures reportABugClicked, so clicking
			// it can hide the button on the next run.
			if (state.value is a_2.a_3 && !reportABugClicked.value) {
				val reportModifier = SizeKt.e(
					SizeKt.g(SizeKt.u(modifier, minButtonWidth, maxButtonWidth), buttonHeight),
					1.0f
				).U(HorizontalAlignElement(centerHorizontally))
				composer.f(511388516)
				// As with the skip button, the report lambda is rebuilt only when
				// reportABugClicked or onReportABugClicked changes, or when the slot is empty.
				val reportChanged = composer.L(reportABugClicked) or composer.L(onReportABugClicked)
				var onReport = composer.g()
				if (reportChanged || onReport == empty) {
					onReport = `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$1$4$1$4$1`(
						reportABugClicked,
						onReportABugClicked
					)
					composer.E(onReport)
				}
				composer.I()
				ButtonKt.c(
					onReport as tm.a_2<Unit>, reportModifier, false, null, null, null, null, null, null,
					`ComposableSingletons$RelayTokenInputScreenKt`.c, composer, 805306368, 508
				)
			}
			composer.I()
			// The column always ends with a 32f spacer, whichever optional buttons were added
			// above it.
			k1_2.q(SizeKt.g(modifier, horizontalPadding), composer)
			// These calls close, in order, the content column and content box groups opened above;
			// their count must match the opening calls.
			composer.I()
			composer.J()
			composer.I()
			composer.I()
			composer.I()
			composer.J()
			composer.I()
			composer.I()
		}
	}
}
