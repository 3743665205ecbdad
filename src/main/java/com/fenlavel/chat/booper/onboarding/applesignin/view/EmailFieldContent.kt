/*
 * Builds the Apple ID email and password fields, wires them to platform autofill and submits the
 * typed credentials. Each field's text lives in a remembered MutableState. The email text is
 * written only through updateEmail and read only through currentEmail, whether it comes from
 * typing or from autofill, while the password state is read and written directly. Each field's
 * AutofillNode is kept current by its bounds and focus listeners.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayoutScope
import credentials.AppleCredentials
import relogin.AppleReloginState

internal object EmailFieldContent {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ConstraintLayoutScope.Content(
        state: AppleReloginState.Login,
        submitAppleId: (credentials: AppleCredentials) -> Unit,
        onLinkClicked: () -> Unit,
        context: Context,
        onCreateAppleIdClicked: () -> Unit,
    ) {
        val autofill = LocalAutofill.current
        val autofillTree = LocalAutofillTree.current
        val emailState = remember { mutableStateOf(TextFieldValue()) }
        val passwordState = remember { mutableStateOf(TextFieldValue()) }
        // Remembered so that the listeners and the autofill tree refer to the same node across
        // recompositions; onFill writes the filled text into the field's state, which redraws the
        // field.
        val autofillEmail = remember {
            AutofillNode(
                autofillTypes = listOf(AutofillType.EmailAddress),
                onFill = { updateEmail(emailState, TextFieldValue(it)) },
            )
        }
        val autofillPassword = remember {
            AutofillNode(
                autofillTypes = listOf(AutofillType.Password),
                onFill = { passwordState.value = TextFieldValue(it) },
            )
        }
        // Register both fields so the system autofill service can fill them.
        autofillTree += autofillEmail
        autofillTree += autofillPassword

        // The screen stacks vertically: an empty header spacer at the top, the fields in the
        // middle and a bottom spacer at the parent's bottom.
        val (headerRef, fieldsRef, bottomRef) = createRefs()
        Spacer(Modifier.constrainAs(headerRef, HeaderConstraints))
        Column(
            modifier = Modifier.constrainAs(fieldsRef, FieldConstraints(headerRef, bottomRef)),
        ) {
            // Typed edits go through EmailValueChangeListener to updateEmail, the same path that
            // autofill uses, so text and selection stay in one state.
            BasicTextField(
                value = currentEmail(emailState),
                onValueChange = EmailValueChangeListener(emailState),
                modifier = Modifier
                    .onGloballyPositioned(AutofillEmailBoundsListener(autofillEmail))
                    .onFocusChanged(AutofillEmailFocusListener(autofill, autofillEmail)),
                singleLine = true,
                decorationBox = { innerTextField -> EmailTextFieldDecoration(emailState, innerTextField) },
            )
            // The password is masked only on screen, and passwordState holds the plain text.
            // Pressing Done on this keyboard is the only way to submit, and it sends the current
            // email and password as they are, even when empty.
            BasicTextField(
                value = passwordState.value,
                onValueChange = { passwordState.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned(AutofillPasswordBoundsListener(autofillPassword))
                    .onFocusChanged(AutofillPasswordFocusListener(autofill, autofillPassword)),
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    submitAppleId(AppleCredentials(currentEmail(emailState).text, passwordState.value.text))
                }),
            )
        }
        // Its only constraint ties its bottom to the parent's bottom, which gives the fields'
        // bottom link an anchor.
        Spacer(Modifier.constrainAs(bottomRef) { bottom.linkTo(parent.bottom) })
    }

    /**
     * The single write path for the email, used by autofill's onFill and by
     * EmailValueChangeListener; setting the value recomposes every reader.
     */
    fun updateEmail(emailState: MutableState<TextFieldValue>, email: TextFieldValue) {
        emailState.value = email
    }

    /**
     * A composable that reads the value here, as the field and its decoration do, recomposes on
     * later email changes.
     */
    fun currentEmail(emailState: MutableState<TextFieldValue>): TextFieldValue {
        return emailState.value
    }
}
