/*
 * Draws the Apple sign-in two-step code screen inside a ConstraintLayout: a title, a hint that
 * depends on state, a code field, a submit button, an optional app-specific password prompt,
 * resend and switch-account links, and a report-bug link after an invalid code.
 * Apple2FACodeConstraintContent receives every input through its constructor and emits the whole
 * tree in one invoke pass. The TwoFactorState value decides the hint text, whether the field and
 * buttons are enabled, whether the spinner shows, and which optional rows appear. The typed code
 * lives in one MutableState<TextFieldValue> that the field, the submit button, the keyboard action
 * and the enable check all read. Each click and constraint lambda is cached and rebuilt only when
 * composer.L flags one of the values it captures.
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
import androidx.compose.foundation.layout.lowered.ColumnKt
import androidx.compose.foundation.layout.lowered.HorizontalAlignElement
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.RowKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lowered.BasicTextFieldKt
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.lowered.ButtonKt
import androidx.compose.material3.lowered.ProgressIndicatorKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import apptheme.AppColors
import apptheme.AppFonts
import com.google.android.gms.internal.mlkit_common.r_2
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import drawsupport.Opacity
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel
import layoutsupport.ContentEmitter
import shapes.CornerShapes
import signin.AppleSignIn.TwoFactorState
import signin.Submitting
import themesupport.ThemeValues

/**
 * Holds every input the screen needs, so invoke can emit the tree later with only a Composer and
 * an Int. It extends Lambda with arity 2 to match its Function2 signature. The MutableState, Ref
 * and Channel fields are objects shared with the caller, so the writes made here to contentTracker
 * and compositionSource are seen by anyone holding the same objects.
 */
class Apple2FACodeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val channel: Channel<*>,
    private val state: TwoFactorState,
    private val submit2FA: Function2<*, *, *>,
    private val dirty: Int,
    private val showAppSpecificLoginPrompt: MutableState<Boolean>,
    private val onAppSpecificPwdSignInClicked: () -> Unit,
    private val bugReported: MutableState<Boolean>,
    private val resend2FA: () -> Unit,
    private val onSignInWithAnotherAccountClicked: () -> Unit,
    private val onReportBugClicked: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Emits the screen top to bottom in one pass. It sets up the references, builds the title and
     * hint column, then the constrained content with the field, buttons and links, and last passes
     * scope, start, end and channel to a0_2.g. State and the MutableState fields are read fresh on
     * each call; the only things cached across calls are the remembered lambdas and the code
     * state.
     */
    override fun invoke(composer: Composer, which: Int) {
        // Skips all emission, calling only composer.x(), when which masked with 11 equals 2 and
        // composer.u() is true. For example, which = 2 or 6 can skip, while 3 (low bit set) or 10
        // (bit 3 set) always emits.
        if ((which and 11) == 2 && composer.u()) {
            composer.x()
            return
        }
        // Written on every pass that does not skip, before any node is emitted.
        contentTracker.value = Unit
        val source = compositionSource
        // Only an Unknown value is replaced by Content; any other value already in
        // compositionSource is left as it is, so repeating this step on later passes changes
        // nothing.
        if (source.a == CompositionSource.Unknown) {
            source.a = CompositionSource.Content
        }
        // scope.d() runs before the references are taken from scope.c(); keep this order.
        scope.d()
        // The three references come from a single scope.c() call, in this order. The content box
        // is tied to contentRef, and its constraint lambda captures headerRef and footerRef, so
        // reordering this destructuring would attach constraints to the wrong element.
        val (headerRef, contentRef, footerRef) = scope.c()
        val modifier = Modifier
        // The header uses a fixed singleton constraint that captures nothing, so unlike the
        // content constraints it is never rebuilt.
        val headerModifier = ConstraintLayoutScope.a(
            modifier,
            headerRef,
            `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$1`.INSTANCE
        )
        // Every layout node below is emitted with the same sequence. A measure policy is built and
        // composer.F() and composer.B() are read. composer.v() must be an Applier, or r_2.S() is
        // called. composer.n() then picks composer.m(createNode) or composer.C(), and the policy
        // and locals go through Updater.b. Finally j_2.o runs only when composer.n() is true or
        // composer.g() differs from the key hash. Copy the whole sequence, including the later
        // runs of composer.I and composer.J, when adding a node.
        composer.f(733328855)
        val topStart = Alignment.Companion.a
        val headerBoxPolicy = BoxKt.c(topStart, false, composer)
        composer.f(-1323940314)
        val compositeKeyHash = composer.F()
        val localsMap = composer.B()
        val createNode = ComposeUiNode.Companion.b
        val headerContent = LayoutKt.c(headerModifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.f
        Updater.b(composer, headerBoxPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.e
        Updater.b(composer, localsMap, setLocals)
        val setKeyHash = ComposeUiNode.Companion.g
        // Integer.valueOf boxes the hash, and areEqual then compares by equals rather than
        // identity. For example, a stored 42 and a new hash of 42 compare equal, and j_2.o is
        // skipped.
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(compositeKeyHash))) {
            j_2.o(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        ContentEmitter.emit(0, headerContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

        val columnModifier = SizeKt.e(modifier, 1.0f)
        val columnAlignment = Alignment.Companion.n
        composer.f(-483455358)
        val arrangementTop = Arrangement.c
        val columnPolicy = ColumnKt.a(arrangementTop, columnAlignment, composer)
        composer.f(-1323940314)
        val columnKeyHash = composer.F()
        val columnLocals = composer.B()
        val columnContent = LayoutKt.c(columnModifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        Updater.b(composer, columnPolicy, setMeasurePolicy)
        Updater.b(composer, columnLocals, setLocals)
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(columnKeyHash))) {
            j_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        ContentEmitter.emit(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        // The values handed to k1_2.q in this file are 72, 47, 8, sectionSpacing (24) and f (32).
        // Only the last two are shared, so changing either one moves several rows at once.
        k1_2.q(SizeKt.g(modifier, 72f), composer)

        val headingFont = AppFonts.heading
        val titleStyle = TextStyle.a(
            0,
            16777214,
            k1_2.g(4285813247L),
            0L,
            0L,
            0L,
            null,
            headingFont,
            null,
            null,
            null
        )
        // f (32) supplies the title's two padding values in PaddingKt.j and is used again after
        // the submit button, so changing it affects both places.
        val f = 32f
        TextKt.b(
            "Enter code",
            PaddingKt.j(modifier, f, 0f, f, 0f, 10),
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

        // Picks the hint text from state. WaitingForCode, InvalidCode and EnteringCode share the
        // instruction text, so an invalid code shows no separate message. SubmittingCode and
        // Verifying show the plain submitting text. SubmittingReceivedCode uses the SMS wording
        // only when fromSms is true; with fromSms = false it shows the same text as
        // SubmittingCode. Because this is a when expression with no else branch, a new
        // TwoFactorState subtype will not compile until it gets a branch here.
        val string = when (state) {
            is TwoFactorState.WaitingForCode, is TwoFactorState.InvalidCode ->
                "Check your Apple devices and enter the 6 digit code."
            is TwoFactorState.SubmittingCode, is TwoFactorState.Verifying ->
                "Submitting sign in code…"
            is TwoFactorState.SubmittingReceivedCode ->
                if (state.fromSms) "Sign in code copied from the received SMS message. Submitting sign in code…" else "Submitting sign in code…"
            is TwoFactorState.EnteringCode ->
                "Check your Apple devices and enter the 6 digit code."
        }
        val textStyle = ThemeValues.typography(composer).j
        val textColor2 = AppColors.secondaryText(composer)
        // 256 is the first width value for the hint text, the submit button and the password
        // button, so editing it changes all three. The hint's second value is 282, while both
        // buttons use 326.
        val maxTextWidth = 256f
        TextKt.b(
            string,
            SizeKt.u(modifier, maxTextWidth, 282f),
            textColor2,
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
            48,
            0,
            65016
        )
        // The content constraint lambda captures headerRef and footerRef. It is rebuilt when
        // either check reports true or when composer.g() returns the same object as empty;
        // otherwise the cached instance is reused. Because or does not short-circuit, both checks
        // run on every pass.
        val refsChanged = android.support.v4.media.session.a_2.t(composer, 511388516, headerRef) or composer.L(footerRef)
        var contentConstraints = composer.g()
        val empty = Composer.Companion.a
        if (refsChanged || contentConstraints === empty) {
            contentConstraints = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$3$1`(headerRef, footerRef)
            composer.E(contentConstraints)
        }
        composer.I()
        // The cast is needed because composer.g() returns an untyped value. 342 and the 40 and 68
        // padding values are fixed literals around the constrained content.
        val contentModifier = PaddingKt.j(
            SizeKt.v(
                ConstraintLayoutScope.a(modifier, contentRef, contentConstraints as (ConstrainScope) -> Unit),
                0f,
                342f,
                1
            ),
            0f,
            40f,
            0f,
            68f,
            5
        )
        composer.f(733328855)
        val contentBoxPolicy = BoxKt.c(topStart, false, composer)
        composer.f(-1323940314)
        val contentKeyHash = composer.F()
        val contentLocals = composer.B()
        val contentBox = LayoutKt.c(contentModifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        Updater.b(composer, contentBoxPolicy, setMeasurePolicy)
        Updater.b(composer, contentLocals, setLocals)
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(contentKeyHash))) {
            j_2.o(contentKeyHash, composer, contentKeyHash, setKeyHash)
        }
        ContentEmitter.emit(0, contentBox, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        composer.f(-483455358)
        val columnAlignment2 = Alignment.Companion.m
        val contentColumnPolicy = ColumnKt.a(arrangementTop, columnAlignment2, composer)
        composer.f(-1323940314)
        val contentColumnKeyHash = composer.F()
        val contentColumnLocals = composer.B()
        val contentColumn = LayoutKt.c(modifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        Updater.b(composer, contentColumnPolicy, setMeasurePolicy)
        Updater.b(composer, contentColumnLocals, setLocals)
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(contentColumnKeyHash))) {
            j_2.o(contentColumnKeyHash, composer, contentColumnKeyHash, setKeyHash)
        }
        ContentEmitter.emit(0, contentColumn, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        composer.f(-492369756)
        var rememberedCode = composer.g()
        // The code state is created once, from an empty TextFieldValue, only when composer.g()
        // returns the same object as empty. Later passes read back that same object, so typed text
        // is kept across passes and one instance is shared by the field, both submit lambdas and
        // submitEnabled.
        if (rememberedCode === empty) {
            rememberedCode = cb_2.E0(TextFieldValue(""), androidx.compose.runtime.r2_2.a)
            composer.E(rememberedCode)
        }
        composer.I()
        // This unchecked cast relies on cb_2.E0 returning a MutableState that holds
        // TextFieldValue.
        val codeState = rememberedCode as MutableState<TextFieldValue>
        composer.f(733328855)
        val fieldBoxPolicy = BoxKt.c(topStart, false, composer)
        composer.f(-1323940314)
        val fieldBoxKeyHash = composer.F()
        val fieldBoxLocals = composer.B()
        val fieldBox = LayoutKt.c(modifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        Updater.b(composer, fieldBoxPolicy, setMeasurePolicy)
        Updater.b(composer, fieldBoxLocals, setLocals)
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(fieldBoxKeyHash))) {
            j_2.o(fieldBoxKeyHash, composer, fieldBoxKeyHash, setKeyHash)
        }
        ContentEmitter.emit(0, fieldBox, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        val boxScope = androidx.compose.foundation.layout.k_2.a
        // The field column is hidden while the code is being submitted
        val alpha = if (state is Submitting) 0.0f else 1.0f
        // The spinner check below also tests this alpha. alpha and fieldEnabled come from the same
        // Submitting test, so hiding the field, disabling it and showing the spinner always happen
        // together.
        val alphaModifier = Opacity.alpha(modifier, alpha)
        composer.f(-483455358)
        val fieldColumnPolicy = ColumnKt.a(arrangementTop, columnAlignment2, composer)
        composer.f(-1323940314)
        val fieldColumnKeyHash = composer.F()
        val fieldColumnLocals = composer.B()
        val fieldColumn = LayoutKt.c(alphaModifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        Updater.b(composer, fieldColumnPolicy, setMeasurePolicy)
        Updater.b(composer, fieldColumnLocals, setLocals)
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(fieldColumnKeyHash))) {
            j_2.o(fieldColumnKeyHash, composer, fieldColumnKeyHash, setKeyHash)
        }
        ContentEmitter.emit(0, fieldColumn, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        // Reads codeState's current value through a helper from the outer composable.
        // submitEnabled uses the same helper, so both read from one source.
        val textFieldValue = `Apple2FACodeUIKt$Apple2FACodeUI$2$1`.`invoke$lambda$24$lambda$23$lambda$22$lambda$4`(codeState)
        val fieldEnabled = state !is Submitting
        val cursorBrush = SolidColor(ThemeValues.colorScheme(composer).i)
        val fieldBaseStyle = ThemeValues.typography(composer).i
        val fieldStyle = TextStyle.a(
            0,
            16777214,
            ThemeValues.colorScheme(composer).i,
            0L,
            0L,
            0L,
            null,
            fieldBaseStyle,
            null,
            null,
            null
        )
        val keyboardOptions = KeyboardOptions.a(0, 3, 2, 19)
        composer.f(1618982084)
        // The keyboard submit action and the button click below capture the same three values and
        // use identical rebuild checks, so both ways of submitting see the same inputs. Using or
        // makes all three composer.L calls run every pass.
        val submitActionChanged = composer.L(state) or composer.L(submit2FA) or composer.L(codeState)
        var submitAction = composer.g()
        if (submitActionChanged || submitAction === empty) {
            submitAction = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$1$1$1$1`(state, submit2FA, codeState)
            composer.E(submitAction)
        }
        composer.I()
        // Only the second KeyboardActions slot receives submitAction; the other action slots are
        // null.
        val keyboardActions = KeyboardActions(null, submitAction as (KeyboardActionScope) -> Unit, null, null, 61)
        composer.f(1157296644)
        val codeStateChanged = composer.L(codeState)
        var onValueChange = composer.g()
        // onValueChange captures only codeState, so it is rebuilt only when composer.L flags
        // codeState, or on the first pass.
        if (codeStateChanged || onValueChange === empty) {
            onValueChange = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$1$1$2$1`(codeState)
            composer.E(onValueChange)
        }
        composer.I()
        // The field is enabled exactly when state is not Submitting. Its decoration is a
        // composable lambda built through a_2.b that captures state and codeState.
        BasicTextFieldKt.a(
            textFieldValue,
            onValueChange as (TextFieldValue) -> Unit,
            null,
            fieldEnabled,
            false,
            fieldStyle,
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
                497095145,
                `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$1$1$3`(state, codeState)
            ),
            composer,
            100663296,
            196608,
            15892
        )
        // sectionSpacing (24) is also used after the password button and before the report-bug
        // row.
        val sectionSpacing = 24f
        k1_2.q(SizeKt.p(modifier, sectionSpacing), composer)
        composer.I()
        composer.J()
        composer.I()
        composer.I()
        composer.f(-1004010702)
        val center = Alignment.Companion.e
        // The spinner appears only when alpha is 0.0f, which happens only while state is
        // Submitting. It is placed through boxScope, and its 48 is a separate literal, not
        // buttonHeight.
        if (alpha == 0.0f) {
            ProgressIndicatorKt.c(0f, 0, 0, 30, 0L, 0L, composer, boxScope.g(SizeKt.p(modifier, 48f), center))
        }
        i_2.t(composer)
        // Submit needs a state that is not Submitting and at least one non-whitespace character.
        // For example, "  " trims to length 0 and disables the button, while " 12 " trims to "12"
        // (length 2) and enables it. trim makes a new string only for this check, so the text
        // stored in codeState keeps its spaces.
        val submitEnabled = state !is Submitting &&
            `Apple2FACodeUIKt$Apple2FACodeUI$2$1`.`invoke$lambda$24$lambda$23$lambda$22$lambda$4`(codeState).a.c.trim().length > 0
        val maxButtonWidth = 326f
        val buttonWidth = SizeKt.u(modifier, maxTextWidth, maxButtonWidth)
        val buttonHeight = 48f
        // The submit button, the prompt text and the password button all use columnAlignment, the
        // same value the outer column was given.
        val buttonAlignment = columnAlignment
        val submitButtonModifier = SizeKt.e(SizeKt.g(buttonWidth, buttonHeight), 1.0f).U(
            HorizontalAlignElement(buttonAlignment)
        )
        composer.f(1618982084)
        // Uses the same rebuild rule as submitAction, over state, submit2FA and codeState.
        val submitClickChanged = composer.L(state) or composer.L(submit2FA) or composer.L(codeState)
        var submitClick = composer.g()
        if (submitClickChanged || submitClick === empty) {
            submitClick = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$2$1`(state, submit2FA, codeState)
            composer.E(submitClick)
        }
        composer.I()
        ButtonKt.a(
            submitClick as () -> Unit,
            submitButtonModifier,
            submitEnabled,
            null,
            null,
            null,
            null,
            null,
            null,
            `ComposableSingletons$Apple2FACodeUIKt`.a,
            composer,
            805306368,
            504
        )
        // This reuses f (32), the value that also sets the title padding.
        k1_2.q(SizeKt.g(modifier, f), composer)
        composer.f(-1004009450)
        // The prompt text and the password button appear together, and only while
        // showAppSpecificLoginPrompt.value is true. This class only reads the flag and never
        // writes it.
        if (showAppSpecificLoginPrompt.value) {
            val promptAlignment = buttonAlignment
            val promptModifier = HorizontalAlignElement(promptAlignment)
            val promptStyle = ThemeValues.typography(composer).i
            TextKt.b(
                "Don't have your Apple device?",
                promptModifier,
                AppColors.secondaryText(composer),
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
                promptStyle,
                composer,
                6,
                0,
                65528
            )
            k1_2.q(SizeKt.g(modifier, 8f), composer)
            // The password button is enabled only in WaitingForCode. In InvalidCode or
            // EnteringCode it is still shown, if the prompt flag is set, but it is disabled.
            val pwdButtonEnabled = state is TwoFactorState.WaitingForCode
            // Rebuilds the same 256, 326 and 48 size chain as the submit button instead of reusing
            // buttonWidth, so width changes must be made in both places.
            val pwdButtonModifier = SizeKt.e(SizeKt.g(SizeKt.u(modifier, maxTextWidth, maxButtonWidth), buttonHeight), 1.0f).U(
                HorizontalAlignElement(promptAlignment)
            )
            composer.f(1157296644)
            val pwdClickChanged = composer.L(onAppSpecificPwdSignInClicked)
            // Rebuilt only when composer.L flags onAppSpecificPwdSignInClicked, or on the first
            // pass.
            var pwdClick = composer.g()
            if (pwdClickChanged || pwdClick === empty) {
                pwdClick = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$3$1`(onAppSpecificPwdSignInClicked)
                composer.E(pwdClick)
            }
            composer.I()
            ButtonKt.a(
                pwdClick as () -> Unit,
                pwdButtonModifier,
                pwdButtonEnabled,
                null,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$Apple2FACodeUIKt`.b,
                composer,
                805306368,
                504
            )
            k1_2.q(SizeKt.g(modifier, sectionSpacing), composer)
        }
        composer.I()
        // This row holds two boxes side by side: a box with the height of buttonHeight that holds
        // the question text, and a clickable box with the underlined Resend label.
        val resendRowModifier = SizeKt.e(modifier, 1.0f)
        val resendRowAlignment = Alignment.Companion.k
        val arrangementStart = Arrangement.e
        composer.f(693286680)
        val resendRowPolicy = RowKt.a(arrangementStart, resendRowAlignment, composer)
        composer.f(-1323940314)
        val resendRowKeyHash = composer.F()
        val resendRowLocals = composer.B()
        val resendRow = LayoutKt.c(resendRowModifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        Updater.b(composer, resendRowPolicy, setMeasurePolicy)
        Updater.b(composer, resendRowLocals, setLocals)
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(resendRowKeyHash))) {
            j_2.o(resendRowKeyHash, composer, resendRowKeyHash, setKeyHash)
        }
        ContentEmitter.emit(0, resendRow, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        val questionBoxModifier = SizeKt.g(modifier, buttonHeight)
        composer.f(733328855)
        val questionBoxPolicy = BoxKt.c(center, false, composer)
        composer.f(-1323940314)
        val questionBoxKeyHash = composer.F()
        val questionBoxLocals = composer.B()
        val questionBox = LayoutKt.c(questionBoxModifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        Updater.b(composer, questionBoxPolicy, setMeasurePolicy)
        Updater.b(composer, questionBoxLocals, setLocals)
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(questionBoxKeyHash))) {
            j_2.o(questionBoxKeyHash, composer, questionBoxKeyHash, setKeyHash)
        }
        ContentEmitter.emit(0, questionBox, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        val questionStyle = ThemeValues.typography(composer).i
        TextKt.b(
            "Didn't get a code?",
            null,
            ThemeValues.colorScheme(composer).s,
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
            questionStyle,
            composer,
            6,
            0,
            65530
        )
        composer.I()
        composer.J()
        composer.I()
        composer.I()
        val linkHeight = SizeKt.g(modifier, buttonHeight)
        // 100 is the rounded-corner value for the clip shapes of the resend, other-account and
        // report-bug links.
        val cornerRadius = 100f
        val resendClip = cb_2.H(linkHeight, CornerShapes.rounded(cornerRadius))
        composer.f(1157296644)
        // Rebuilt only when composer.L flags resend2FA, so a new callback from the caller replaces
        // the cached click lambda.
        val resendChanged = composer.L(resend2FA)
        var resendClick = composer.g()
        if (resendChanged || resendClick === empty) {
            resendClick = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$4$2$1`(resend2FA)
            composer.E(resendClick)
        }
        composer.I()
        // The chain order is clip, then ClickableKt.c, then PaddingKt.h with linkPadding. The
        // other-account and report-bug links build the same chain, so keep all three in step.
        val resendClickable = ClickableKt.c(resendClip, false, resendClick as () -> Unit, 7)
        val linkPadding = 8f
        val resendModifier = PaddingKt.h(resendClickable, linkPadding, 0f, 2)
        composer.f(733328855)
        val resendBoxPolicy = BoxKt.c(center, false, composer)
        composer.f(-1323940314)
        val resendBoxKeyHash = composer.F()
        val resendBoxLocals = composer.B()
        val resendBox = LayoutKt.c(resendModifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        Updater.b(composer, resendBoxPolicy, setMeasurePolicy)
        Updater.b(composer, resendBoxLocals, setLocals)
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(resendBoxKeyHash))) {
            j_2.o(resendBoxKeyHash, composer, resendBoxKeyHash, setKeyHash)
        }
        ContentEmitter.emit(0, resendBox, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        val resendStyle = ThemeValues.typography(composer).i
        val resendColor = ThemeValues.colorScheme(composer).a
        val underline = androidx.compose.ui.text.style.h_2.c
        TextKt.b(
            "Resend",
            null,
            resendColor,
            0L,
            null,
            null,
            null,
            0L,
            underline,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            resendStyle,
            composer,
            100663302,
            0,
            65274
        )
        composer.I()
        composer.J()
        composer.I()
        composer.I()
        composer.I()
        composer.J()
        composer.I()
        composer.I()
        val otherAccountRowModifier = SizeKt.e(modifier, 1.0f)
        composer.f(693286680)
        // linkRowAlignment is shared by this row and the report-bug row, while the resend row uses
        // resendRowAlignment.
        val linkRowAlignment = Alignment.Companion.j
        val otherAccountRowPolicy = RowKt.a(arrangementStart, linkRowAlignment, composer)
        composer.f(-1323940314)
        val otherAccountRowKeyHash = composer.F()
        val otherAccountRowLocals = composer.B()
        val otherAccountRow = LayoutKt.c(otherAccountRowModifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        Updater.b(composer, otherAccountRowPolicy, setMeasurePolicy)
        Updater.b(composer, otherAccountRowLocals, setLocals)
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(otherAccountRowKeyHash))) {
            j_2.o(otherAccountRowKeyHash, composer, otherAccountRowKeyHash, setKeyHash)
        }
        ContentEmitter.emit(0, otherAccountRow, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        val otherAccountClip = cb_2.H(SizeKt.g(modifier, buttonHeight), CornerShapes.rounded(cornerRadius))
        composer.f(1157296644)
        // Rebuilt only when composer.L flags onSignInWithAnotherAccountClicked, or on the first
        // pass.
        val otherAccountChanged = composer.L(onSignInWithAnotherAccountClicked)
        var otherAccountClick = composer.g()
        if (otherAccountChanged || otherAccountClick === empty) {
            otherAccountClick = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$5$1$1`(onSignInWithAnotherAccountClicked)
            composer.E(otherAccountClick)
        }
        composer.I()
        val otherAccountModifier = PaddingKt.h(
            ClickableKt.c(otherAccountClip, false, otherAccountClick as () -> Unit, 7),
            linkPadding,
            0f,
            2
        )
        composer.f(733328855)
        val otherAccountBoxPolicy = BoxKt.c(center, false, composer)
        composer.f(-1323940314)
        val otherAccountBoxKeyHash = composer.F()
        val otherAccountBoxLocals = composer.B()
        val otherAccountBox = LayoutKt.c(otherAccountModifier)
        if (composer.v() !is Applier<*>) {
            r_2.S()
        }
        composer.t()
        if (composer.n()) {
            composer.m(createNode)
        } else {
            composer.C()
        }
        Updater.b(composer, otherAccountBoxPolicy, setMeasurePolicy)
        // From here on, the setters come from ComposeUiNode.Companion accessor calls rather than
        // the setLocals and setKeyHash values captured at the top.
        Updater.b(composer, otherAccountBoxLocals, ComposeUiNode.Companion.d())
        val otherAccountSetKeyHash = ComposeUiNode.Companion.b()
        if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(otherAccountBoxKeyHash))) {
            j_2.o(otherAccountBoxKeyHash, composer, otherAccountBoxKeyHash, otherAccountSetKeyHash)
        }
        ContentEmitter.emit(0, otherAccountBox, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        val otherAccountStyle = ThemeValues.typography(composer).g()
        TextKt.b(
            "Sign in with a different Apple ID",
            null,
            ThemeValues.colorScheme(composer).i(),
            0L,
            null,
            null,
            null,
            0L,
            underline,
            androidx.compose.ui.text.style.g_2.a(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            otherAccountStyle,
            composer,
            100663302,
            0,
            64762
        )
        composer.I()
        composer.J()
        composer.I()
        composer.I()
        composer.I()
        composer.J()
        composer.I()
        composer.I()
        composer.f(210434808)
        // The report-bug link is emitted only while state is InvalidCode and bugReported.value is
        // false. Once the flag is true, later passes skip the whole row, including the
        // sectionSpacing spacer before it.
        if (state is TwoFactorState.InvalidCode && !bugReported.value) {
            k1_2.q(SizeKt.g(modifier, sectionSpacing), composer)
            val reportRowModifier = SizeKt.f(modifier)
            val reportArrangement = Arrangement.a()
            composer.f(693286680)
            val reportRowPolicy = RowKt.a(reportArrangement, linkRowAlignment, composer)
            composer.f(-1323940314)
            // This key hash comes from r_2.K(composer) rather than composer.F(), but it is
            // compared and passed to j_2.o in the same way as the others.
            val reportRowKeyHash = r_2.K(composer)
            val reportRowLocals = composer.B()
            val reportRowCreateNode = ComposeUiNode.Companion.a()
            val reportRow = LayoutKt.c(reportRowModifier)
            if (composer.v() !is Applier<*>) {
                r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(reportRowCreateNode)
            } else {
                composer.C()
            }
            Updater.b(composer, reportRowPolicy, ComposeUiNode.Companion.c())
            Updater.b(composer, reportRowLocals, ComposeUiNode.Companion.d())
            val reportRowSetKeyHash = ComposeUiNode.Companion.b()
            if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(reportRowKeyHash))) {
                j_2.o(reportRowKeyHash, composer, reportRowKeyHash, reportRowSetKeyHash)
            }
            ContentEmitter.emit(0, reportRow, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val reportClip = cb_2.H(SizeKt.g(modifier, buttonHeight), CornerShapes.rounded(cornerRadius))
            composer.f(511388516)
            // reportClick captures both bugReported and onReportBugClicked, so it is rebuilt when
            // composer.L flags either one, or on the first pass.
            val reportChanged = composer.L(bugReported) or composer.L(onReportBugClicked)
            var reportClick = composer.g()
            if (reportChanged || reportClick === empty) {
                reportClick = `Apple2FACodeUIKt$Apple2FACodeUI$2$1$1$4$1$6$1$1`(bugReported, onReportBugClicked)
                composer.E(reportClick)
            }
            composer.I()
            val reportModifier = PaddingKt.h(
                ClickableKt.c(reportClip, false, reportClick as () -> Unit, 7),
                linkPadding,
                0f,
                2
            )
            composer.f(733328855)
            val reportBoxPolicy = BoxKt.c(center, false, composer)
            composer.f(-1323940314)
            val reportBoxKeyHash = r_2.K(composer)
            val reportBoxLocals = composer.B()
            val reportBoxCreateNode = ComposeUiNode.Companion.a()
            val reportBox = LayoutKt.c(reportModifier)
            if (composer.v() !is Applier<*>) {
                r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(reportBoxCreateNode)
            } else {
                composer.C()
            }
            Updater.b(composer, reportBoxPolicy, ComposeUiNode.Companion.c())
            Updater.b(composer, reportBoxLocals, ComposeUiNode.Companion.d())
            val reportBoxSetKeyHash = ComposeUiNode.Companion.b()
            if (composer.n() || !Intrinsics.areEqual(composer.g(), Integer.valueOf(reportBoxKeyHash))) {
                j_2.o(reportBoxKeyHash, composer, reportBoxKeyHash, reportBoxSetKeyHash)
            }
            ContentEmitter.emit(0, reportBox, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val reportStyle = ThemeValues.typography(composer).g()
            TextKt.b(
                "Having trouble? Report a bug",
                null,
                ThemeValues.colorScheme(composer).i(),
                0L,
                null,
                null,
                null,
                0L,
                underline,
                androidx.compose.ui.text.style.g_2.a(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                reportStyle,
                composer,
                100663302,
                0,
                64762
            )
            androidx.activity.k_2.z(composer)
        }
        composer.I()
        composer.I()
        composer.J()
        composer.I()
        composer.I()
        composer.I()
        composer.J()
        composer.I()
        composer.I()
        // Called after every node above has been emitted. start, end and channel are used only
        // here, while scope also supplied the references at the top of invoke.
        androidx.compose.runtime.a0_2.g(
            `Apple2FACodeUIKt$Apple2FACodeUI$2$1$invoke$$inlined$ConstraintLayout$1$1`(scope, start, end, channel),
            composer
        )
    }
}
