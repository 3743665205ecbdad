/*
 * Draws the email-and-password sign-in form inside a ConstraintLayout, as three boxes (title, form
 * and footer) that are each tied to one constraint reference. invoke emits nested Box and Column
 * nodes in a fixed order: the title text, then the email and password fields with a spinner over
 * them, then the submit button and link texts, then a footer notice. The email text, password text
 * and visibility flag live in MutableState values that are seeded from the credentials carried by
 * the current AppleReloginState.State. The fields' enabled flags, the fields' alpha, the spinner
 * and the button's enabled flag all depend on one test: whether state is an InProgressState. The
 * keyboard done action and the submit button are both built from the same four keys: state,
 * submitAppleId, email and password.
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
import androidx.activity.j_2
import androidx.camera.camera2.internal.k1_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.lowered.BasicTextFieldKt
import androidx.compose.foundation.lowered.ClickableTextKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.lowered.ButtonKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.ProgressIndicatorKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.r2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.layout.j0_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.constraintlayout.compose.ConstraintLayoutScope
import autofill.AutofillEntry
import autofill.AutofillHandler
import autofill.AutofillNodeRegistry
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import composeoutline.ComposeOutlines
import credentials.AppleCredentials
import icons.PasswordHiddenIcon
import icons.PasswordShownIcon
import kotlin.jvm.internal.Lambda
import layouthelpers.ColumnAlign
import relogin.AppleReloginState
import relogin.InProgressState
import theme.AppTextStyles
import uihelpers.UiHelpers

/**
 * Has an arity of two through Lambda<Unit>(2), matching the (Composer, Int) signature. The
 * constructor values are captured once, and invoke reads them on each run. Of these, changed and
 * onHelpersChanged are not read in the body shown.
 */
class `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$invoke$$inlined$ConstraintLayout$5`(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val state: AppleReloginState.State,
    private val submitAppleId: (AppleCredentials) -> Unit,
    private val onLinkClicked: () -> Unit,
    private val context: Context,
    private val onCreateAppleIdClicked: () -> Unit,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The casts from Any? to MutableState<TextFieldValue>, MutableState<Boolean> and the handler
     * function types below cannot be checked at runtime, so those warnings are silenced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Only bits 0, 1 and 3 of changedFlags are tested. Example: flags 2 gives 2 and 11 = 2,
        // and flags 6 gives 6 and 11 = 2, so both reach composer.u(). Flags 3 gives 3, so it goes
        // straight to the else branch. The first branch runs only when the masked value is 2 and
        // composer.u() also returns true.
        if ((changedFlags and 11) == 2 && composer.u()) {
            composer.x()
        } else {
            // This write to contentTracker happens on every run through this branch, before any
            // constraint reference is read.
            contentTracker.value = Unit
            scope.d()
            val layoutScope = scope.c().`this$0`
            // The three references are taken in a fixed order. lblEmail goes to the title box,
            // ref2 goes to the form box, and lblFooter goes to the footer box, so the names do not
            // match the boxes they end up on.
            val lblEmail = layoutScope.b()
            val ref2 = layoutScope.b()
            val lblFooter = layoutScope.b()
            val modifier: Modifier.Companion = Modifier.Companion
            // The title box is placed with a shared singleton constraint lambda, so nothing here
            // changes between runs.
            val titleBoxModifier: Modifier = ConstraintLayoutScope.a(modifier, lblEmail, `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$1`.INSTANCE)
            composer.f(733328855)
            val topStart = Alignment.a_2.a
            val titleBoxPolicy = BoxKt.c(topStart, false, composer)
            composer.f(-1323940314)
            val titleBoxHash = composer.F()
            val titleBoxLocals = composer.B()
            val nodeFactory = ComposeUiNode.Companion.b
            val titleBoxContent = LayoutKt.c(titleBoxModifier)
            // The same setup recurs for every Box and Column in this method. First the measure
            // policy is handed to Updater.b, then the locals. The key hash goes to j_2.o only when
            // composer.n() is true or the value read back differs from the stored hash.
            if (composer.v() !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, titleBoxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.b(composer, titleBoxLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            // j_2.o is skipped when composer.n() is false and composer.g() already returns
            // titleBoxHash.
            if (composer.n() || composer.g() != titleBoxHash) {
                j_2.o(titleBoxHash, composer, titleBoxHash, setKeyHash)
            }
            ComposeOutlines.invokeContent(0, titleBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The title column fills its full width (fraction 1.0) and centers its children. It
            // reuses the nodeFactory read for the title box.
            val fillWidth: Modifier = SizeKt.e(modifier, 1.0F)
            val centerHorizontally = Alignment.a_2.n
            composer.f(-483455358)
            val top = Arrangement.c
            val titleColumnPolicy = n_2.a(top, centerHorizontally, composer)
            composer.f(-1323940314)
            val titleColumnHash = composer.F()
            val titleColumnLocals = composer.B()
            val titleColumnContent = LayoutKt.c(fillWidth)
            if (composer.v() !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, titleColumnPolicy, setMeasurePolicy)
            Updater.b(composer, titleColumnLocals, setLocals)
            if (composer.n() || composer.g() != titleColumnHash) {
                j_2.o(titleColumnHash, composer, titleColumnHash, setKeyHash)
            }
            ComposeOutlines.invokeContent(0, titleColumnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            k1_2.q(SizeKt.g(modifier, 72f), composer)
            val headlineStyle = AppTextStyles.headline
            // Builds the title style from a color returned by k1_2.g and AppTextStyles.headline.
            // The other arguments are left at the values given here.
            val titleStyle: TextStyle = TextStyle.a(0, 16777214, k1_2.g(4285813247L), 0L, 0L, 0L, null, headlineStyle, null, null, null)
            val largeSpacing = 32f
            // largeSpacing is passed as the first and third padding arguments, with zero for the
            // other two. The same 32f value is later the padding for the create-account link.
            TextKt.b("Sign in to Apple", PaddingKt.j(modifier, largeSpacing, 0.0F, largeSpacing, 0.0F, 10), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 54, 0, 65532)
            androidx.activity.k_2.z(composer)
            // The check results for lblEmail and lblFooter are joined with a non-short-circuit or,
            // so both checks always run. The form's constraint lambda is then rebuilt when either
            // check reports true, or when the value read back equals emptyValue.
            val refsChanged = android.support.v4.media.session.a_2.t(composer, 511388516, lblEmail) or composer.L(lblFooter)
            var formConstraints = composer.g()
            val emptyValue = Composer.Companion.a
            if (refsChanged || formConstraints === emptyValue) {
                // The form box's constraints are built from the title and footer references, so
                // changing either of those boxes can move the form.
                formConstraints = `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$3$1`(lblEmail, lblFooter)
                composer.E(formConstraints)
            }
            composer.I()
            // The form box is tied to ref2 with formConstraints. It is then passed through
            // SizeKt.v with 342f, and through PaddingKt.j with 40f and 68f.
            val formBoxModifier: Modifier = PaddingKt.j(SizeKt.v(ConstraintLayoutScope.a(modifier, ref2, formConstraints as (Any?) -> Unit), 0.0F, 342f, 1), 0.0F, 40f, 0.0F, 68f, 5)
            composer.f(733328855)
            val formBoxPolicy = BoxKt.c(topStart, false, composer)
            composer.f(-1323940314)
            val formBoxHash = composer.F()
            val formBoxLocals = composer.B()
            val formBoxContent = LayoutKt.c(formBoxModifier)
            if (composer.v() !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, formBoxPolicy, setMeasurePolicy)
            Updater.b(composer, formBoxLocals, setLocals)
            if (composer.n() || composer.g() != formBoxHash) {
                j_2.o(formBoxHash, composer, formBoxHash, setKeyHash)
            }
            ComposeOutlines.invokeContent(0, formBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            composer.f(-483455358)
            val start = Alignment.a_2.m
            // The form column aligns its children to start, unlike the centered title column. Its
            // top arrangement is the same one the title used.
            val formColumnPolicy = n_2.a(top, start, composer)
            composer.f(-1323940314)
            val formColumnHash = composer.F()
            val formColumnLocals = composer.B()
            val formColumnContent = LayoutKt.c(modifier)
            if (composer.v() !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, formColumnPolicy, setMeasurePolicy)
            Updater.b(composer, formColumnLocals, setLocals)
            if (composer.n() || composer.g() != formColumnHash) {
                j_2.o(formColumnHash, composer, formColumnHash, setKeyHash)
            }
            ComposeOutlines.invokeContent(0, formColumnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // Idle is the only state with no credentials, so it gives null and both fields then
            // start empty. The when is exhaustive, so any new State subclass must get a branch
            // here before this compiles.
            val credentials: AppleCredentials? = when (state) {
                AppleReloginState.State.Idle -> null
                is AppleReloginState.State.Prompt -> state.credentials
                is AppleReloginState.State.Failed -> state.credentials
                is AppleReloginState.State.Submitted -> state.credentials
                is AppleReloginState.State.Loading -> state.credentials
            }
            composer.f(-492369756)
            var emailState = composer.g()
            val policy = r2_2.a
            // The email state is created only when the value read back equals emptyValue. Its text
            // is credentials?.email, or "" when credentials is null. Example: Prompt with email
            // "x@y" starts the field at "x@y". A later state carrying other credentials does not
            // reach this field through this code, because the seed runs only in this branch.
            if (emailState === emptyValue) {
                emailState = cb_2.E0(TextFieldValue(credentials?.email ?: "", 0L, 6), policy)
                composer.E(emailState)
            }
            composer.I()
            val email = emailState as MutableState<TextFieldValue>
            composer.f(-492369756)
            var passwordState = composer.g()
            if (passwordState === emptyValue) {
                // The password is seeded the same way as the email, from credentials?.password or
                // "".
                passwordState = cb_2.E0(TextFieldValue(credentials?.password ?: "", 0L, 6), policy)
                composer.E(passwordState)
            }
            composer.I()
            val password = passwordState as MutableState<TextFieldValue>
            composer.f(-492369756)
            var passwordVisibleState = composer.g()
            if (passwordVisibleState === emptyValue) {
                // The visibility flag starts false. The icon line and the transformation below
                // both read it, so the password starts masked and shows the hidden icon.
                passwordVisibleState = cb_2.E0(false, policy)
                composer.E(passwordVisibleState)
            }
            composer.I()
            val passwordVisible = passwordVisibleState as MutableState<Boolean>
            // The icon is chosen on each run from the flag. True gives PasswordShownIcon and false
            // gives PasswordHiddenIcon, and it is passed to the password field's decoration
            // lambda.
            val visibilityIcon = if (passwordVisible.value) PasswordShownIcon.vector() else PasswordHiddenIcon.vector()
            // The handler is read as a nullable AutofillHandler and is handed to both fields'
            // modifier lambdas as it is.
            val autofill = composer.M(CompositionLocalsKt.b) as AutofillHandler?
            val fieldSpacing = 24f
            k1_2.q(SizeKt.p(modifier, fieldSpacing), composer)
            composer.f(-749553019)
            // The email autofill entry accepts only AutofillType.EmailAddress. Its fill lambda is
            // rebuilt when the check on email returns true, or when the value read back is
            // emptyValue.
            val emailAutofillTypes = UiHelpers.singletonListOf(AutofillType.EmailAddress)
            composer.f(1157296644)
            val emailChangedForFill = composer.L(email)
            var onFillEmail = composer.g()
            if (emailChangedForFill || onFillEmail === emptyValue) {
                onFillEmail = `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$autofillEmail$1$1`(email)
                composer.E(onFillEmail)
            }
            composer.I()
            val emailAutofillEntry = AutofillEntry(emailAutofillTypes, onFillEmail as (Any?) -> Unit)
            val autofillRegistryLocal = CompositionLocalsKt.c
            (composer.M(autofillRegistryLocal) as AutofillNodeRegistry).register(emailAutofillEntry)
            composer.I()
            composer.f(733328855)
            val fieldsBoxPolicy = BoxKt.c(topStart, false, composer)
            composer.f(-1323940314)
            val fieldsBoxHash = composer.F()
            val fieldsBoxLocals = composer.B()
            val fieldsBoxContent = LayoutKt.c(modifier)
            if (composer.v() !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, fieldsBoxPolicy, setMeasurePolicy)
            Updater.b(composer, fieldsBoxLocals, setLocals)
            if (composer.n() || composer.g() != fieldsBoxHash) {
                j_2.o(fieldsBoxHash, composer, fieldsBoxHash, setKeyHash)
            }
            ComposeOutlines.invokeContent(0, fieldsBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // boxScope is used further down to place the spinner inside the fields box.
            val boxScope = BoxScopeInstance.a
            // While a sign-in is in progress the fields are hidden and a spinner is shown instead.
            val fieldsAlpha: Float
            if (state is InProgressState) {
                fieldsAlpha = 0.0F
            } else {
                fieldsAlpha = 1.0F
            }
            // The fields column gets the alpha chosen above. In progress it is 0.0F, so the fields
            // take up space but cannot be seen.
            val fieldsModifier: Modifier = UiHelpers.withAlpha(modifier, fieldsAlpha)
            composer.f(-483455358)
            val fieldsColumnPolicy = n_2.a(top, start, composer)
            composer.f(-1323940314)
            val fieldsColumnHash = composer.F()
            val fieldsColumnLocals = composer.B()
            val fieldsColumnContent = LayoutKt.c(fieldsModifier)
            if (composer.v() !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(nodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, fieldsColumnPolicy, setMeasurePolicy)
            Updater.b(composer, fieldsColumnLocals, setLocals)
            if (composer.n() || composer.g() != fieldsColumnHash) {
                j_2.o(fieldsColumnHash, composer, fieldsColumnHash, setKeyHash)
            }
            ComposeOutlines.invokeContent(0, fieldsColumnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // Reads the current TextFieldValue out of the email state through the outer lambda's
            // helper.
            val emailValue: TextFieldValue = `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1`.`invoke$lambda$30$lambda$25$lambda$24$lambda$4`(email)
            // Disables the email field for the same InProgressState test that hides it, so a
            // hidden field does not take input.
            val emailEnabled = state !is InProgressState
            val typographyLocal = TypographyKt.a
            val emailBaseStyle: TextStyle = (composer.M(typographyLocal) as Typography).i
            val colorSchemeLocal = ColorSchemeKt.a
            val emailStyle: TextStyle = TextStyle.a(0, 16777214, (composer.M(colorSchemeLocal) as ColorScheme).i, 0L, 0L, 0L, null, emailBaseStyle, null, null, null)
            val emailCursorColor = (composer.M(colorSchemeLocal) as ColorScheme).i
            val emailCursorBrush = SolidColor(emailCursorColor)
            // The email modifier is wrapped twice. The inner lambda receives the autofill entry,
            // and the outer one receives both the handler and the entry.
            val emailModifier: Modifier = androidx.compose.ui.focus.b_2.a(j0_2.a(modifier,
                `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$1$1$1`(emailAutofillEntry)),
                `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$1$1$2`(autofill, emailAutofillEntry))
            val emailKeyboardOptions = KeyboardOptions.a(0, 6, 6, 19)
            composer.f(1157296644)
            val emailChanged = composer.L(email)
            var onEmailChange = composer.g()
            if (emailChanged || onEmailChange === emptyValue) {
                // Edits from the field go back into email through this lambda, which is rebuilt
                // only when the check on email reports a change.
                onEmailChange = `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$1$1$3$1`(email)
                composer.E(onEmailChange)
            }
            composer.I()
            // The decoration lambda passed here captures email. The cursor brush is a SolidColor
            // built from the ColorScheme value that is also used for the text color.
            BasicTextFieldKt.a(emailValue, onEmailChange as (TextFieldValue) -> Unit, emailModifier, emailEnabled, false, emailStyle, emailKeyboardOptions, null, true, 0, 0, null, null, null, emailCursorBrush,
                androidx.compose.runtime.internal.a_2.b(composer, -1532218078,
                    `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$1$1$4`(email)), composer, 100663296, 196608,
                16016)
            val mediumSpacing = 16f
            // mediumSpacing (16f) is reused below, around the button and as padding for the forgot
            // link.
            k1_2.q(SizeKt.g(modifier, mediumSpacing), composer)
            composer.f(-964670529)
            // The password has its own autofill entry, limited to AutofillType.Password and
            // registered the same way as the email entry.
            val passwordAutofillTypes = UiHelpers.singletonListOf(AutofillType.Password)
            composer.f(1157296644)
            val passwordChangedForFill = composer.L(password)
            var onFillPassword = composer.g()
            if (passwordChangedForFill || onFillPassword === emptyValue) {
                onFillPassword = `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$1$1$autofillPassword$1$1`(password)
                composer.E(onFillPassword)
            }
            composer.I()
            val passwordAutofillEntry = AutofillEntry(passwordAutofillTypes, onFillPassword as (Any?) -> Unit)
            (composer.M(autofillRegistryLocal) as AutofillNodeRegistry).register(passwordAutofillEntry)
            composer.I()
            val passwordValue: TextFieldValue = `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1`.`invoke$lambda$30$lambda$25$lambda$24$lambda$7`(password)
            // Uses the same progress test as the email field, so both fields are enabled or
            // disabled together.
            val passwordEnabled = state !is InProgressState
            val passwordBaseStyle: TextStyle = (composer.M(typographyLocal) as Typography).i
            val passwordStyle: TextStyle = TextStyle.a(0, 16777214, (composer.M(colorSchemeLocal) as ColorScheme).i, 0L, 0L, 0L, null, passwordBaseStyle, null, null, null)
            val passwordCursorColor = (composer.M(colorSchemeLocal) as ColorScheme).i
            val passwordCursorBrush = SolidColor(passwordCursorColor)
            val passwordModifier: Modifier = androidx.compose.ui.focus.b_2.a(j0_2.a(modifier,
                `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$1$1$5`(passwordAutofillEntry)),
                `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$1$1$6`(autofill, passwordAutofillEntry))
            // When the flag is true, text is shown through VisualTransformation.Companion.a. When
            // false, PasswordVisualTransformation masks it.
            val visualTransformation: VisualTransformation = if (passwordVisible.value) VisualTransformation.Companion.a
                else PasswordVisualTransformation(0)
            val passwordKeyboardOptions = KeyboardOptions.a(0, 7, 2, 19)
            // The loop bound 4 matches the array size. Adding a key means growing both, or the new
            // key will never be checked.
            val submitKeys = arrayOf<Any?>(state, submitAppleId, email, password)
            composer.f(-568225417)
            var submitKeysChanged = false
            for (index in 0 until 4) {
                // or on Boolean does not short-circuit, so composer.L runs for all four keys on
                // every run, even after one has returned true.
                submitKeysChanged = submitKeysChanged or composer.L(submitKeys[index])
            }
            var onDone = composer.g()
            if (submitKeysChanged || onDone === emptyValue) {
                // The done handler captures the same four values that were checked, so a new
                // state, callback or field state makes it rebuild.
                onDone = `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$1$1$7$1`(state, submitAppleId, email, password)
                composer.E(onDone)
            }
            composer.I()
            // The done handler is the only non-null action passed to KeyboardActions. The email
            // field gets no actions, so only the password keyboard can trigger this handler.
            val keyboardActions = KeyboardActions(null, onDone as (Any?) -> Unit, null, null, 61)
            composer.f(1157296644)
            val passwordChanged = composer.L(password)
            var onPasswordChange = composer.g()
            if (passwordChanged || onPasswordChange === emptyValue) {
                onPasswordChange = `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$1$1$8$1`(password)
                composer.E(onPasswordChange)
            }
            composer.I()
            // Gets both the keyboard actions and the visual transformation, which the email field
            // does not. Its decoration lambda receives the flag, the password and the chosen icon.
            BasicTextFieldKt.a(passwordValue, onPasswordChange as (TextFieldValue) -> Unit, passwordModifier, passwordEnabled, false, passwordStyle, passwordKeyboardOptions, keyboardActions, true, 0, 0, visualTransformation, null, null, passwordCursorBrush,
                androidx.compose.runtime.internal.a_2.b(composer, -487319399,
                    `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$1$1$9`(passwordVisible, password, visibilityIcon)), composer,
                100663296, 196608, 13840)
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            composer.f(-749544218)
            // The spinner is shown only when fieldsAlpha is 0.0F, which is exactly the
            // InProgressState case. It is emitted after the fields column's closing calls but
            // before the fields box's, so it is placed with boxScope in that box. Changing the
            // alpha rule changes the spinner rule too.
            if (fieldsAlpha == 0.0F) {
                ProgressIndicatorKt.c(0.0F, 0, 0, 30, 0L, 0L, composer, boxScope.g(SizeKt.p(modifier, 48f), Alignment.a_2.e))
            }
            composer.I()
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            // fieldSpacing (24f) is used both before the fields box and after it.
            k1_2.q(SizeKt.p(modifier, fieldSpacing), composer)
            val minContentWidth = 256f
            val maxContentWidth = 326f
            // The button's height argument is 48f and its fill fraction is 1.0F. It is bounded by
            // minContentWidth and maxContentWidth, and those same two bounds are reused for both
            // link texts.
            val buttonModifier: Modifier = ColumnAlign.horizontally(centerHorizontally, SizeKt.e(SizeKt.g(SizeKt.u(modifier, minContentWidth, maxContentWidth), 48f), 1.0F))
            val buttonKeys = arrayOfNulls<Any>(4)
            val currentState = state
            // busy uses the same InProgressState test as the fields, so the button is disabled
            // whenever the fields are hidden.
            val busy = currentState is InProgressState
            // These keys are the same four values, in the same order, as the done handler's keys.
            // They are filled one slot at a time, and the loop bound 4 must match arrayOfNulls(4).
            buttonKeys[0] = currentState
            val buttonEnabled = !busy
            buttonKeys[1] = submitAppleId
            buttonKeys[2] = email
            buttonKeys[3] = password
            composer.f(-568225417)
            var buttonKeysChanged = false
            for (index in 0 until 4) {
                buttonKeysChanged = buttonKeysChanged or composer.L(buttonKeys[index])
            }
            var onSubmitClick = composer.g()
            if (buttonKeysChanged || onSubmitClick === emptyValue) {
                // This click handler is built from the same four values as the keyboard done
                // handler, but the two are separate lambda classes.
                onSubmitClick = `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$2$1`(state, submitAppleId, email, password)
                composer.E(onSubmitClick)
            }
            composer.I()
            // The button's content comes from a shared singleton in ComposableSingletons, so it
            // does not depend on any value in this method.
            ButtonKt.a(onSubmitClick as () -> Unit, buttonModifier, buttonEnabled, null, null, null, null, null, null,
                `ComposableSingletons$AppleIDEmailPasswordUIKt`.a, composer, 805306368, 504)
            k1_2.q(SizeKt.g(modifier, mediumSpacing), composer)
            composer.f(-749543052)
            val forgotBuilder = AnnotatedString.Builder()
            forgotBuilder.g("forgotPassword", "https://iforgot.apple.com/password/verify/appleid")
            val linkColorSchemeLocal = ColorSchemeKt.a
            val forgotColor = (composer.M(linkColorSchemeLocal) as ColorScheme).a
            val underline = TextDecoration.c
            // The style index returned here is handed back to f in the finally block. This means
            // it is closed even if appending the link text throws.
            val forgotStyleIndex = forgotBuilder.h(SpanStyle(forgotColor, 0L, null, null, null, null, null, 0L, null, null, null,
                0L, underline, null, 61438))
            try {
                forgotBuilder.d("Forgot password?")
            } finally {
                forgotBuilder.f(forgotStyleIndex)
            }
            forgotBuilder.e()
            // The text is built once per run. The same AnnotatedString object is given both to
            // ClickableText and to its click lambda, so the tag "forgotPassword" that the lambda
            // sees is the one added above.
            val forgotText = forgotBuilder.i()
            composer.I()
            // Padding here uses mediumSpacing. The create-account link below uses largeSpacing in
            // the same argument position.
            val forgotModifier: Modifier = ColumnAlign.horizontally(centerHorizontally, SizeKt.u(PaddingKt.j(modifier, 0.0F, 0.0F, 0.0F, mediumSpacing, 7), minContentWidth, maxContentWidth))
            val linkTypographyLocal = TypographyKt.a
            val forgotBaseStyle: TextStyle = (composer.M(linkTypographyLocal) as Typography).i
            val forgotStyle: TextStyle = TextStyle.a(3, 16744446, (composer.M(linkColorSchemeLocal) as ColorScheme).s, 0L, 0L,
                0L, null, forgotBaseStyle, null, null, null)
            // The click lambda captures the text, onLinkClicked and context.
            ClickableTextKt.a(forgotText, forgotModifier, forgotStyle, false, 0, 0, null,
                `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$3`(forgotText, onLinkClicked, context), composer, 0, 120)
            composer.f(-749541557)
            val createBuilder = AnnotatedString.Builder()
            // The plain prefix is appended before the tagged part, so "createAppleId" is added
            // after the prefix.
            createBuilder.d("Don't have an Apple ID? ")
            createBuilder.g("createAppleId", "https://appleid.apple.com/account")
            val createColor = (composer.M(linkColorSchemeLocal) as ColorScheme).a
            val createStyleIndex = createBuilder.h(SpanStyle(createColor, 0L, null, null, null, null, null, 0L, null, null, null,
                0L, underline, null, 61438))
            try {
                createBuilder.d("Create one here")
            } finally {
                createBuilder.f(createStyleIndex)
            }
            createBuilder.e()
            val createText = createBuilder.i()
            composer.I()
            val createModifier: Modifier = ColumnAlign.horizontally(centerHorizontally, SizeKt.u(PaddingKt.j(modifier, 0.0F, 0.0F, 0.0F, largeSpacing, 7), minContentWidth, maxContentWidth))
            val createBaseStyle: TextStyle = (composer.M(linkTypographyLocal) as Typography).i
            val createStyle: TextStyle = TextStyle.a(3, 16744446, (composer.M(linkColorSchemeLocal) as ColorScheme).s, 0L, 0L,
                0L, null, createBaseStyle, null, null, null)
            // Unlike the forgot link, this click lambda also receives onCreateAppleIdClicked along
            // with onLinkClicked and context.
            ClickableTextKt.a(createText, createModifier, createStyle, false, 0, 0, null,
                `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$4$1$4`(createText, onCreateAppleIdClicked, onLinkClicked, context), composer, 0,
                120)
            androidx.activity.k_2.z(composer)
            // The footer box is tied to lblFooter with its own singleton constraint lambda. It is
            // the same reference that formConstraints reads, so it also affects where the form
            // goes.
            val footerBoxModifier: Modifier = ConstraintLayoutScope.a(modifier, lblFooter,
                `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$5`.INSTANCE)
            composer.f(733328855)
            val footerBoxPolicy = BoxKt.c(topStart, false, composer)
            composer.f(-1323940314)
            val footerBoxHash = composer.F()
            val footerBoxLocals = composer.B()
            // These re-read the same ComposeUiNode.Companion members as the first box, and are
            // kept in separate locals for the footer.
            val footerNodeFactory = ComposeUiNode.Companion.b
            val footerBoxContent = LayoutKt.c(footerBoxModifier)
            if (composer.v() !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(footerNodeFactory)
            } else {
                composer.C()
            }
            val footerSetMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, footerBoxPolicy, footerSetMeasurePolicy)
            val footerSetLocals = ComposeUiNode.Companion.e
            Updater.b(composer, footerBoxLocals, footerSetLocals)
            val footerSetKeyHash = ComposeUiNode.Companion.g
            if (composer.n() || composer.g() != footerBoxHash) {
                j_2.o(footerBoxHash, composer, footerBoxHash, footerSetKeyHash)
            }
            ComposeOutlines.invokeContent(0, footerBoxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The footer column is capped with maxContentWidth through SizeKt.v, and gets 23f in
            // the fourth padding argument.
            val footerColumnModifier: Modifier = PaddingKt.j(SizeKt.v(modifier, 0.0F, maxContentWidth, 1), 0.0F, 0.0F, 0.0F, 23f, 7)
            composer.f(-483455358)
            val footerColumnPolicy = n_2.a(Arrangement.c, centerHorizontally, composer)
            composer.f(-1323940314)
            val footerColumnHash = composer.F()
            val footerColumnLocals = composer.B()
            val footerColumnContent = LayoutKt.c(footerColumnModifier)
            if (composer.v() !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
            }
            composer.t()
            if (composer.n()) {
                composer.m(footerNodeFactory)
            } else {
                composer.C()
            }
            Updater.b(composer, footerColumnPolicy, footerSetMeasurePolicy)
            Updater.b(composer, footerColumnLocals, footerSetLocals)
            if (composer.n() || composer.g() != footerColumnHash) {
                j_2.o(footerColumnHash, composer, footerColumnHash, footerSetKeyHash)
            }
            ComposeOutlines.invokeContent(0, footerColumnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            composer.f(-749539517)
            val privacyBuilder = AnnotatedString.Builder()
            // The notice ends with a newline, so the tagged "Learn more." part starts on its own
            // line.
            privacyBuilder.d("Quillo stores your Apple account locally on your device and sends it to Apple's servers. Quillo cannot access your account.\n")
            privacyBuilder.g("privacy", "https://www.quillo.example/privacy")
            val privacyColor = (composer.M(linkColorSchemeLocal) as ColorScheme).a
            val privacyStyleIndex = privacyBuilder.h(SpanStyle(privacyColor, 0L, null, null, null, null, null, 0L, null, null, null,
                0L, underline, null, 61438))
            try {
                privacyBuilder.d("Learn more.")
            } finally {
                privacyBuilder.f(privacyStyleIndex)
            }
            privacyBuilder.e()
            val privacyText = privacyBuilder.i()
            composer.I()
            val privacyBaseStyle: TextStyle = (composer.M(linkTypographyLocal) as Typography).i
            val privacyStyle: TextStyle = TextStyle.a(3, 16744446, (composer.M(linkColorSchemeLocal) as ColorScheme).s, 0L, 0L,
                0L, null, privacyBaseStyle, null, null, null)
            // This is the only link text here passed a null modifier. Its width comes from the
            // footer column's cap.
            ClickableTextKt.a(privacyText, null, privacyStyle, false, 0, 0, null,
                `AppleIDEmailPasswordUIKt$AppleIdEmailPasswordUI$2$1$1$6$1$1`(privacyText, onLinkClicked, context), composer, 0, 122)
            androidx.activity.k_2.z(composer)
        }
    }
}
