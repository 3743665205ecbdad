/*
 * Builds the Apple two-factor code screen inside a constraint layout by opening each Box, Column
 * and Row node by hand through the Composer, with text, field and button calls placed between
 * them. A single invoke runs top to bottom. It emits a content box with a title and a subtitle
 * chosen from the current UiState, then a code section stacking the code field, a progress
 * indicator, the submit button, an optional app-specific-password prompt, the resend link, the
 * other-account link and a conditional bug-report link. The typed code lives in a TextFieldValue
 * state remembered in the composition, not in this object. Each callback is remembered and rebuilt
 * only when the values it captures change. Every group start and reusable node opened here must be
 * closed in reverse order, so the end calls after each block must stay in step with the starts
 * above them.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.activity.i_2
import androidx.activity.j_2
import androidx.camera.camera2.internal.k1_2
import androidx.compose.foundation.lowered.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.HorizontalAlignElement
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.lowered.BasicTextFieldKt
import androidx.compose.material3.lowered.ButtonKt
import androidx.compose.material3.lowered.ProgressIndicatorKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.r2_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.google.android.gms.internal.mlkit_vision_common.cb_2

import layoututil.LayoutContent
import modifiers.DrawModifiers
import relogin.AppleReloginState
import relogin.Submitting
import shapes.CornerShapes
import theme.AppColors
import theme.AppTextStyles
import ui.MessageAnalytics

/**
 * Content of the constraint layout on the Apple 2FA code screen: title, code field, submit button and the
 * resend, account switch and bug report links. Layouts are emitted directly through the [Composer].
 */
public class Apple2FACodeUIContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val state: AppleReloginState.UiState,
    private val submit2FA: Function2<*, *, *>,
    private val dirty: Int,
    private val showAppSpecificLoginPrompt: MutableState<Boolean>,
    private val onAppSpecificPwdSignInClicked: () -> Unit,
    private val bugReported: MutableState<Boolean>,
    private val resend2FA: () -> Unit,
    private val onSignInWithAnotherAccountClicked: () -> Unit,
    private val onReportBugClicked: () -> Unit
) : (Composer, Int) -> Unit {
    /**
     * Runs on each composition or recomposition of the constraint layout content. state, the
     * callbacks and the two MutableState flags are read from the constructor on every run, while
     * the code text survives between runs only through the remembered slot further down.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The mask 0xb keeps bits 0, 1 and 3 of the flags. With changedFlags = 2 the result is 2,
        // so if the composer allows skipping, the whole body is skipped and the previous UI stays.
        // With changedFlags = 3 the result is 3, and with 0 it is 0, so the body runs even when
        // skipping is allowed.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Written only on full runs, since the skip branch above bypasses it, and before
            // scope.d() and scope.c() are called.
            contentTracker.value = Unit
            scope.d()
            // scope.c() yields three references. contentRef anchors the outer content box and
            // codeRef the code section, while footerRef is only handed to the code section's
            // constraint lambda below.
            val (contentRef, codeRef, footerRef) = scope.c()
            // The constraint block for contentRef is a singleton INSTANCE, so it captures nothing
            // and the same object goes in on every run.
            val contentModifier =
                ConstraintLayoutScope.a(Modifier, contentRef, `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$1`.INSTANCE)

            // Box holding the whole screen content
            composer.startReplaceableGroup(733328855)
            // BoxKt.c builds the box measure policy from TopStart alignment and false. The same
            // sequence follows for each container below: group start, node create or reuse,
            // updater calls, then materializing the modifier.
            val topStart = Alignment.TopStart
            val contentBoxPolicy = BoxKt.c(topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            // The key hash and composition locals are read inside the freshly opened group, so
            // they belong to this node's position and are pushed into the node by the updater
            // calls below.
            val contentBoxHash = composer.compoundKeyHash
            val contentBoxLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val contentBoxContent = LayoutKt.c(contentModifier)
            // Checked before the node is started. The call inside is reached only when
            // composer.applier is not an Applier.
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            // On first composition (inserting), a new node is made from ComposeUiNode.Constructor.
            // On recomposition the node already in this slot is reused, which is why the policy
            // and locals below are applied on both paths.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.b is given the value together with the node setter from ComposeUiNode, once
            // for the measure policy and once for the composition locals.
            Updater.b(composer, contentBoxPolicy, setMeasurePolicy)
            val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.b(composer, contentBoxLocals, setCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when the node is new or the value read back differs
            // from the current hash, so an unmoved node is left alone.
            if (composer.inserting || composer.rememberedValue() != contentBoxHash) {
                j_2.o(contentBoxHash, composer, contentBoxHash, setCompositeKeyHash)
            }
            // Materializes contentModifier, which carries the contentRef constraints, for the box
            // node just set up. The same call closes the setup of every container in this method.
            LayoutContent.materialize(0, contentBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

            // Centered column with title and subtitle
            val contentColumnModifier = SizeKt.e(Modifier, 1.0f)
            val centerHorizontally = Alignment.CenterHorizontally
            composer.startReplaceableGroup(-483455358)
            val top = Arrangement.Top
            val contentColumnPolicy = n_2.a(top, centerHorizontally, composer)
            composer.startReplaceableGroup(-1323940314)
            val contentColumnHash = composer.compoundKeyHash
            val contentColumnLocals = composer.currentCompositionLocalMap
            val contentColumnContent = LayoutKt.c(contentColumnModifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, contentColumnPolicy, setMeasurePolicy)
            Updater.b(composer, contentColumnLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != contentColumnHash) {
                j_2.o(contentColumnHash, composer, contentColumnHash, setCompositeKeyHash)
            }
            LayoutContent.materialize(0, contentColumnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // 72f here and 47f after the title are the values passed before and after the title
            // text.
            k1_2.q(SizeKt.g(Modifier, 72f), composer)
            val headline = AppTextStyles.headline
            // The title style is built on AppTextStyles.headline with a fixed color argument,
            // while the subtitle below reads its color from AppColors.secondaryText.
            val titleStyle = androidx.compose.ui.text.z_2.a(0, 16777214, k1_2.g(4285813247L), 0L, 0L,
                0L, null, headline, null, null, null)
            val largeSpacing = 32f
            // largeSpacing (32f) is passed for the first and third padding slots and 0.0f for the
            // other two.
            TextKt.b("Enter code", PaddingKt.j(Modifier, largeSpacing, 0.0f, largeSpacing, 0.0f, 10), 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 54, 0, 65532)
            k1_2.q(SizeKt.g(Modifier, 47f), composer)
            // state is copied into a local so the type checks below, including the isAutofilled
            // read, work on one value.
            val currentState = state
            val subtitle: String
            // Ready and Failed both show the device prompt, and Verifying and SigningIn show the
            // plain submitting text. SubmittingCode and WaitingForCode are resolved in the inner
            // branches.
            if (currentState !is AppleReloginState.UiState.Ready && currentState !is AppleReloginState.UiState.Failed) {
                if (currentState !is AppleReloginState.UiState.Verifying &&
                    currentState !is AppleReloginState.UiState.SigningIn
                ) {
                    if (currentState !is AppleReloginState.UiState.SubmittingCode) {
                        if (currentState !is AppleReloginState.UiState.WaitingForCode) {
                            // Any UiState not named in this chain throws
                            // NoWhenBranchMatchedException, so a new UiState subtype crashes this
                            // screen until it gets a branch here.
                            throw NoWhenBranchMatchedException()
                        }
                        subtitle = "Check your Apple devices and enter the 6 digit code."
                    } else if (currentState.isAutofilled) {
                        subtitle = "Sign in code copied from the received SMS message. Submitting sign in code\u2026"
                    } else {
                        subtitle = "Submitting sign in code\u2026"
                    }
                } else {
                    subtitle = "Submitting sign in code\u2026"
                }
            } else {
                subtitle = "Check your Apple devices and enter the 6 digit code."
            }
            val subtitleStyle = MessageAnalytics.typography(composer).subtitle
            val subtitleColor = AppColors.secondaryText(composer)
            // minWidth (256f) is also used for the submit button and the app-specific-password
            // button, so changing it moves all three together.
            val minWidth = 256f
            // 282f is the second bound for the subtitle, whereas both buttons use buttonMaxWidth
            // (326f) instead.
            TextKt.b(subtitle, SizeKt.u(Modifier, minWidth, 282f), subtitleColor, 0L, null, null, null, 0L, null,
                androidx.compose.ui.text.style.g_2(3), 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 65016)
            androidx.activity.k_2.z(composer)
            // The result of a_2.t for contentRef is or-ed with composer.changed(footerRef). If
            // either is true, or the slot is still Empty, a new constraint lambda capturing both
            // refs is built.
            val codeConstraintsChanged =
                android.support.v4.media.session.a_2.t(composer, 511388516, contentRef) or composer.changed(footerRef)
            var codeConstraints = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot never written, so the first composition always builds
            // the lambda even when neither ref reports a change.
            if (codeConstraintsChanged || codeConstraints == empty) {
                codeConstraints = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$3$1`(contentRef, footerRef)
                composer.updateRememberedValue(codeConstraints)
            }
            composer.endReplaceableGroup()
            // codeModifier chains the codeRef constraints, a width call with 342f, then padding
            // with 40f in the second slot and 68f in the fourth.
            val codeModifier = PaddingKt.j(
                SizeKt.v(ConstraintLayoutScope.a(Modifier, codeRef, codeConstraints as (Any?) -> Unit), 0.0f, 342f, 1),
                0.0f, 40f, 0.0f, 68f, 5
            )

            // Box holding the code section
            composer.startReplaceableGroup(733328855)
            // This box holds the code section and carries codeModifier, so the constraint layout
            // positions everything from the field down to the bug link as one unit.
            val codeBoxPolicy = BoxKt.c(topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val codeBoxHash = composer.compoundKeyHash
            val codeBoxLocals = composer.currentCompositionLocalMap
            val codeBoxContent = LayoutKt.c(codeModifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, codeBoxPolicy, setMeasurePolicy)
            Updater.b(composer, codeBoxLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != codeBoxHash) {
                j_2.o(codeBoxHash, composer, codeBoxHash, setCompositeKeyHash)
            }
            LayoutContent.materialize(0, codeBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            composer.startReplaceableGroup(-483455358)
            val start = Alignment.Start
            // The inner column aligns children to Start, unlike the centered title column. The
            // buttons and rows inside add their own centering.
            val codeColumnPolicy = n_2.a(top, start, composer)
            composer.startReplaceableGroup(-1323940314)
            val codeColumnHash = composer.compoundKeyHash
            val codeColumnLocals = composer.currentCompositionLocalMap
            val codeColumnContent = LayoutKt.c(Modifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, codeColumnPolicy, setMeasurePolicy)
            Updater.b(composer, codeColumnLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != codeColumnHash) {
                j_2.o(codeColumnHash, composer, codeColumnHash, setCompositeKeyHash)
            }
            LayoutContent.materialize(0, codeColumnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The code state is remembered in its own group with no keys. It is created once with
            // an empty TextFieldValue and then kept across recompositions, including UiState
            // changes, so a typed code survives moving between states.
            composer.startReplaceableGroup(-492369756)
            var rememberedCode = composer.rememberedValue()
            if (rememberedCode == empty) {
                rememberedCode = cb_2.E0(TextFieldValue(""), r2_2.a)
                composer.updateRememberedValue(rememberedCode)
            }
            composer.endReplaceableGroup()
            // The cast relies on this slot being written only by the branch above. The unchecked
            // casts in this method are what the Suppress annotation on invoke covers.
            val codeState = rememberedCode as MutableState<TextFieldValue>

            // Box stacking the code field and the progress indicator
            composer.startReplaceableGroup(733328855)
            val fieldBoxPolicy = BoxKt.c(topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val fieldBoxHash = composer.compoundKeyHash
            val fieldBoxLocals = composer.currentCompositionLocalMap
            val fieldBoxContent = LayoutKt.c(Modifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, fieldBoxPolicy, setMeasurePolicy)
            Updater.b(composer, fieldBoxLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != fieldBoxHash) {
                j_2.o(fieldBoxHash, composer, fieldBoxHash, setCompositeKeyHash)
            }
            LayoutContent.materialize(0, fieldBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // boxScope is kept to align the progress indicator at Center inside this same box.
            val boxScope = k_2.a
            // The code field is hidden while a code is being submitted
            val fieldAlpha: Float
            // The check is on the Submitting type, so whether a given UiState hides the field
            // depends on that subtype implementing Submitting.
            if (state is Submitting) {
                fieldAlpha = 0.0f
            } else {
                fieldAlpha = 1.0f
            }
            // fieldAlpha is also the switch for the progress indicator below, so the field and the
            // indicator always follow the same Submitting check.
            val fieldColumnModifier = DrawModifiers.alpha(Modifier, fieldAlpha)
            composer.startReplaceableGroup(-483455358)
            val fieldColumnPolicy = n_2.a(top, start, composer)
            composer.startReplaceableGroup(-1323940314)
            val fieldColumnHash = composer.compoundKeyHash
            val fieldColumnLocals = composer.currentCompositionLocalMap
            val fieldColumnContent = LayoutKt.c(fieldColumnModifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, fieldColumnPolicy, setMeasurePolicy)
            Updater.b(composer, fieldColumnLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != fieldColumnHash) {
                j_2.o(fieldColumnHash, composer, fieldColumnHash, setCompositeKeyHash)
            }
            LayoutContent.materialize(0, fieldColumnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // Reads the current TextFieldValue from codeState through the generated accessor. The
            // submit check reads it again the same way.
            val codeValue = `Apple2FACodeUIKt$Apple2FACodeUI$2$1`.`invoke$lambda$24$lambda$23$lambda$22$lambda$4`(codeState)
            // The field is disabled whenever it is hidden, so input can't change the code while a
            // submission is in progress.
            val fieldEnabled = state !is Submitting
            val cursorBrush = d1_2(MessageAnalytics.colors(composer).text)
            val bodyStyle = MessageAnalytics.typography(composer).body
            val fieldStyle = androidx.compose.ui.text.z_2.a(0, 16777214, MessageAnalytics.colors(composer).text, 0L, 0L,
                0L, null, bodyStyle, null, null, null)
            val keyboardOptions = androidx.compose.foundation.text.k_2.a(0, 3, 2, 19)
            composer.startReplaceableGroup(1618982084)
            // The keyboard action captures state, submit2FA and codeState, so a change to any of
            // them rebuilds it. Reusing an older instance would act on a stale state.
            val keyboardActionChanged =
                composer.changed(state) or composer.changed(submit2FA) or composer.changed(codeState)
            var onKeyboardAction = composer.rememberedValue()
            if (keyboardActionChanged || onKeyboardAction == empty) {
                onKeyboardAction = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$1$1$1$1`(state, submit2FA, codeState)
                composer.updateRememberedValue(onKeyboardAction)
            }
            composer.endReplaceableGroup()
            val keyboardAction = onKeyboardAction as (Any?) -> Unit
            // keyboardActions gets the remembered action in its second slot and null elsewhere.
            val keyboardActions = androidx.compose.foundation.text.j_2(null, keyboardAction, null, null, 61)
            composer.startReplaceableGroup(1157296644)
            // The value-change callback captures only codeState. Because codeState is remembered
            // once, this lambda normally stays the same object across runs.
            val valueChangeChanged = composer.changed(codeState)
            var onValueChange = composer.rememberedValue()
            if (valueChangeChanged || onValueChange == empty) {
                onValueChange = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$1$1$2$1`(codeState)
                composer.updateRememberedValue(onValueChange)
            }
            composer.endReplaceableGroup()
            // The field receives codeValue, the remembered onValueChange, fieldEnabled,
            // fieldStyle, the keyboard options and actions, cursorBrush, and a composable lambda
            // capturing state and codeState.
            BasicTextFieldKt.a(codeValue, onValueChange as (Any?) -> Unit, null, fieldEnabled, false, fieldStyle,
                keyboardOptions, keyboardActions, true, 0, 0, null, null, null, cursorBrush,
                androidx.compose.runtime.internal.a_2.b(composer, 497095145,
                    `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$1$1$3`(state, codeState)), composer, 100663296, 196608,
                15892)
            val gap = 24f
            // gap (24f) here is reused after the app-specific-password button and before the bug
            // link.
            k1_2.q(SizeKt.p(Modifier, gap), composer)
            // These ends close the field column and its node before the indicator is added. Moving
            // them later would put the indicator inside the column faded to alpha 0.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The conditional indicator sits in its own replaceable group, so its slots can appear
            // or vanish without shifting the remembered callbacks that follow.
            composer.startReplaceableGroup(-1004010702)
            val center = Alignment.Center
            // For example, a Submitting state gives fieldAlpha 0.0f and the indicator is emitted
            // at Center with 48f. Any other state gives 1.0f and no indicator.
            if (fieldAlpha == 0.0f) {
                ProgressIndicatorKt.c(0.0f, 0, 0, 30, 0L, 0L, composer, boxScope.g(SizeKt.p(Modifier, 48f), center))
            }
            i_2.t(composer)

            // Submit button, enabled once a code has been typed
            val submitEnabled = state !is Submitting &&
                kotlin.text.q_2.F1(
                    `Apple2FACodeUIKt$Apple2FACodeUI$2$1`.`invoke$lambda$24$lambda$23$lambda$22$lambda$4`(codeState).a.c
                ).toString().length > 0
            // buttonMaxWidth and buttonHeight (48f) are shared by both buttons, and 48f also sizes
            // the hint and link boxes further down.
            val buttonMaxWidth = 326f
            val submitWidth = SizeKt.u(Modifier, minWidth, buttonMaxWidth)
            val buttonHeight = 48f
            val submitModifier =
                SizeKt.e(SizeKt.g(submitWidth, buttonHeight), 1.0f).then(HorizontalAlignElement(centerHorizontally))
            composer.startReplaceableGroup(1618982084)
            // These are the same three keys as the keyboard action. If either callback starts
            // capturing another value, that value has to be added to both key lists.
            val submitChanged = composer.changed(state) or composer.changed(submit2FA) or composer.changed(codeState)
            var onSubmit = composer.rememberedValue()
            if (submitChanged || onSubmit == empty) {
                onSubmit = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$2$1`(state, submit2FA, codeState)
                composer.updateRememberedValue(onSubmit)
            }
            composer.endReplaceableGroup()
            // The button content is a shared singleton from ComposableSingletons, so it captures
            // nothing from this run.
            ButtonKt.a(onSubmit as () -> Unit, submitModifier, submitEnabled, null, null, null, null, null, null,
                `ComposableSingletons$Apple2FACodeUIKt`.submitButtonContent, composer, 805306368, 504)
            k1_2.q(SizeKt.g(Modifier, largeSpacing), composer)
            composer.startReplaceableGroup(-1004009450)
            // Reading showAppSpecificLoginPrompt.value here ties this block to that state. The
            // surrounding group lets the prompt's slots come and go without disturbing the resend
            // row's remembered callback.
            if (showAppSpecificLoginPrompt.value) {
                val promptModifier = HorizontalAlignElement(centerHorizontally)
                val promptStyle = MessageAnalytics.typography(composer).body
                TextKt.b("Don't have your Apple device?", promptModifier, AppColors.secondaryText(composer), 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, promptStyle, composer, 6, 0, 65528)
                k1_2.q(SizeKt.g(Modifier, 8f), composer)
                // Unlike submit, this button is enabled only in Ready, so it stays disabled in
                // Failed, WaitingForCode and every other state.
                val appSpecificPwdEnabled = state is AppleReloginState.UiState.Ready
                val appSpecificPwdModifier = SizeKt.e(SizeKt.g(SizeKt.u(Modifier, minWidth, buttonMaxWidth), buttonHeight),
                    1.0f).then(HorizontalAlignElement(centerHorizontally))
                composer.startReplaceableGroup(1157296644)
                // Keyed only on onAppSpecificPwdSignInClicked, since that is the only value the
                // click lambda captures.
                val appSpecificPwdChanged = composer.changed(onAppSpecificPwdSignInClicked)
                var onAppSpecificPwd = composer.rememberedValue()
                if (appSpecificPwdChanged || onAppSpecificPwd == empty) {
                    onAppSpecificPwd = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$3$1`(onAppSpecificPwdSignInClicked)
                    composer.updateRememberedValue(onAppSpecificPwd)
                }
                composer.endReplaceableGroup()
                ButtonKt.a(onAppSpecificPwd as () -> Unit, appSpecificPwdModifier, appSpecificPwdEnabled, null, null,
                    null, null, null, null, `ComposableSingletons$Apple2FACodeUIKt`.appSpecificPwdButtonContent,
                    composer, 805306368, 504)
                k1_2.q(SizeKt.g(Modifier, gap), composer)
            }
            composer.endReplaceableGroup()

            // "Didn't get a code?" row with the resend link
            val resendRowModifier = SizeKt.e(Modifier, 1.0f)
            val centerVertically = Alignment.CenterVertically
            val centerArrangement = Arrangement.Center
            composer.startReplaceableGroup(693286680)
            val resendRowPolicy = p0_2.a(centerArrangement, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val resendRowHash = composer.compoundKeyHash
            val resendRowLocals = composer.currentCompositionLocalMap
            val resendRowContent = LayoutKt.c(resendRowModifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, resendRowPolicy, setMeasurePolicy)
            Updater.b(composer, resendRowLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != resendRowHash) {
                j_2.o(resendRowHash, composer, resendRowHash, setCompositeKeyHash)
            }
            LayoutContent.materialize(0, resendRowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The hint box is given buttonHeight, so the hint lines up with the 48f resend link
            // beside it.
            val hintModifier = SizeKt.g(Modifier, buttonHeight)
            composer.startReplaceableGroup(733328855)
            val hintBoxPolicy = BoxKt.c(center, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val hintBoxHash = composer.compoundKeyHash
            val hintBoxLocals = composer.currentCompositionLocalMap
            val hintBoxContent = LayoutKt.c(hintModifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, hintBoxPolicy, setMeasurePolicy)
            Updater.b(composer, hintBoxLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != hintBoxHash) {
                j_2.o(hintBoxHash, composer, hintBoxHash, setCompositeKeyHash)
            }
            LayoutContent.materialize(0, hintBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val hintStyle = MessageAnalytics.typography(composer).body
            // The hint uses textSecondary from MessageAnalytics colors, while the links use
            // accent.
            TextKt.b("Didn't get a code?", null, MessageAnalytics.colors(composer).textSecondary, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val linkHeightModifier = SizeKt.g(Modifier, buttonHeight)
            // cornerRadius (100f) goes to CornerShapes.rounded for the resend, other-account and
            // bug-report links alike.
            val cornerRadius = 100f
            val resendShapeModifier = cb_2.H(linkHeightModifier, CornerShapes.rounded(cornerRadius))
            composer.startReplaceableGroup(1157296644)
            // Keyed only on resend2FA. Nothing in the resend link reads state, so it is built the
            // same way in every UiState.
            val resendChanged = composer.changed(resend2FA)
            var onResend = composer.rememberedValue()
            if (resendChanged || onResend == empty) {
                onResend = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$4$2$1`(resend2FA)
                composer.updateRememberedValue(onResend)
            }
            composer.endReplaceableGroup()
            val resendClickable = ClickableKt.c(resendShapeModifier, false, onResend as () -> Unit, 7)
            // linkPadding (8f) is passed to PaddingKt.h for each of the three links.
            val linkPadding = 8f
            val resendModifier = PaddingKt.h(resendClickable, linkPadding, 0.0f, 2)
            composer.startReplaceableGroup(733328855)
            val resendBoxPolicy = BoxKt.c(center, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val resendBoxHash = composer.compoundKeyHash
            val resendBoxLocals = composer.currentCompositionLocalMap
            val resendBoxContent = LayoutKt.c(resendModifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, resendBoxPolicy, setMeasurePolicy)
            Updater.b(composer, resendBoxLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != resendBoxHash) {
                j_2.o(resendBoxHash, composer, resendBoxHash, setCompositeKeyHash)
            }
            LayoutContent.materialize(0, resendBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val resendStyle = MessageAnalytics.typography(composer).body
            val accent = MessageAnalytics.colors(composer).accent
            // linkDecoration is shared by the resend, other-account and bug-report texts.
            val linkDecoration = androidx.compose.ui.text.style.h_2.c
            TextKt.b("Resend", null, accent, 0L, null, null, null, 0L, linkDecoration, null, 0L, 0, false, 0, 0, null,
                resendStyle, composer, 100663302, 0, 65274)
            // These ends close the resend text box first, then the resend row. Each endNode pairs
            // with the most recent unclosed startReusableNode.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // These close the resend row's node and the groups around it, so the account row below
            // starts as a sibling inside the code column.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Link to sign in with another Apple ID
            val accountRowModifier = SizeKt.e(Modifier, 1.0f)
            // The account row uses Top alignment rather than the CenterVertically used by the
            // resend row.
            composer.startReplaceableGroup(693286680)
            val topAlignment = Alignment.Top
            val accountRowPolicy = p0_2.a(centerArrangement, topAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val accountRowHash = composer.compoundKeyHash
            val accountRowLocals = composer.currentCompositionLocalMap
            val accountRowContent = LayoutKt.c(accountRowModifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, accountRowPolicy, setMeasurePolicy)
            Updater.b(composer, accountRowLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != accountRowHash) {
                j_2.o(accountRowHash, composer, accountRowHash, setCompositeKeyHash)
            }
            LayoutContent.materialize(0, accountRowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val accountShapeModifier = cb_2.H(SizeKt.g(Modifier, buttonHeight), CornerShapes.rounded(cornerRadius))
            composer.startReplaceableGroup(1157296644)
            // Keyed only on onSignInWithAnotherAccountClicked, since that is the only value the
            // click lambda captures.
            val anotherAccountChanged = composer.changed(onSignInWithAnotherAccountClicked)
            var onAnotherAccount = composer.rememberedValue()
            if (anotherAccountChanged || onAnotherAccount == empty) {
                onAnotherAccount = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$5$1$1`(onSignInWithAnotherAccountClicked)
                composer.updateRememberedValue(onAnotherAccount)
            }
            composer.endReplaceableGroup()
            val accountModifier =
                PaddingKt.h(ClickableKt.c(accountShapeModifier, false, onAnotherAccount as () -> Unit, 7), linkPadding,
                    0.0f, 2)
            composer.startReplaceableGroup(733328855)
            val accountBoxPolicy = BoxKt.c(center, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val accountBoxHash = composer.compoundKeyHash
            val accountBoxLocals = composer.currentCompositionLocalMap
            val accountBoxContent = LayoutKt.c(accountModifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, accountBoxPolicy, setMeasurePolicy)
            Updater.b(composer, accountBoxLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != accountBoxHash) {
                j_2.o(accountBoxHash, composer, accountBoxHash, setCompositeKeyHash)
            }
            LayoutContent.materialize(0, accountBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val accountStyle = MessageAnalytics.typography(composer).body
            // The account link text gets accent color, linkDecoration and the g_2(3) style value
            // also used for the subtitle.
            TextKt.b("Sign in with a different Apple ID", null, MessageAnalytics.colors(composer).accent, 0L, null, null,
                null, 0L, linkDecoration, androidx.compose.ui.text.style.g_2(3), 0L, 0, false, 0, 0, null, accountStyle,
                composer, 100663302, 0, 64762)
            // These close the account text box and then the account row, innermost first.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Bug report link, offered after a failure until a report was sent
            composer.startReplaceableGroup(210434808)
            // The link needs both a Failed state and bugReported false. For example, after a
            // failure with bugReported.value = false it shows, and once the flag turns true it
            // disappears on the next run even though state is still Failed.
            if (state is AppleReloginState.UiState.Failed && !bugReported.value) {
                // The gap is emitted inside the condition, so no extra space is left when the link
                // is absent.
                k1_2.q(SizeKt.g(Modifier, gap), composer)
                val bugRowModifier = SizeKt.e(Modifier, 1.0f)
                composer.startReplaceableGroup(693286680)
                val bugRowPolicy = p0_2.a(centerArrangement, topAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val bugRowHash = composer.compoundKeyHash
                val bugRowLocals = composer.currentCompositionLocalMap
                val bugRowContent = LayoutKt.c(bugRowModifier)
                if (composer.applier !is Applier<*>) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.b(composer, bugRowPolicy, setMeasurePolicy)
                Updater.b(composer, bugRowLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != bugRowHash) {
                    j_2.o(bugRowHash, composer, bugRowHash, setCompositeKeyHash)
                }
                LayoutContent.materialize(0, bugRowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val bugShapeModifier = cb_2.H(SizeKt.g(Modifier, buttonHeight), CornerShapes.rounded(cornerRadius))
                composer.startReplaceableGroup(511388516)
                // The callback captures the bugReported state object as well as
                // onReportBugClicked, so it is keyed on both.
                val reportBugChanged = composer.changed(bugReported) or composer.changed(onReportBugClicked)
                var onReportBug = composer.rememberedValue()
                if (reportBugChanged || onReportBug == empty) {
                    onReportBug = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$6$1$1`(bugReported, onReportBugClicked)
                    composer.updateRememberedValue(onReportBug)
                }
                composer.endReplaceableGroup()
                val bugModifier =
                    PaddingKt.h(ClickableKt.c(bugShapeModifier, false, onReportBug as () -> Unit, 7), linkPadding, 0.0f, 2)
                composer.startReplaceableGroup(733328855)
                val bugBoxPolicy = BoxKt.c(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val bugBoxHash = composer.compoundKeyHash
                val bugBoxLocals = composer.currentCompositionLocalMap
                // Reads ComposeUiNode.Constructor and its setters again instead of reusing the
                // locals from above; the same companion values are passed.
                val bugBoxConstructor = ComposeUiNode.Constructor
                val bugBoxContent = LayoutKt.c(bugModifier)
                if (composer.applier !is Applier<*>) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(bugBoxConstructor)
                } else {
                    composer.useNode()
                }
                Updater.b(composer, bugBoxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.b(composer, bugBoxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                val bugBoxSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != bugBoxHash) {
                    j_2.o(bugBoxHash, composer, bugBoxHash, bugBoxSetKeyHash)
                }
                LayoutContent.materialize(0, bugBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                // Unlike the other links, this one uses the label style and the plain text color.
                val reportBugStyle = MessageAnalytics.typography(composer).label
                TextKt.b("Having trouble? Report a bug", null, MessageAnalytics.colors(composer).text, 0L, null, null,
                    null, 0L, linkDecoration, androidx.compose.ui.text.style.g_2.a(3), 0L, 0, false, 0, 0, null,
                    reportBugStyle, composer, 100663302, 0, 64762)
                androidx.activity.k_2.z(composer)
            }
            // The remaining ends close the bug-link group, then the code column, code box, content
            // column and content box, innermost first. Each end must match a start above it.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
