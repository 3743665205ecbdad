/*
 * onValueChange handler for the email field; it forwards each edit, with its text and selection,
 * to EmailFieldContent.updateEmail.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class EmailValueChangeListener(
    private val emailState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(updated: TextFieldValue) {
        EmailFieldContent.updateEmail(emailState, updated)
    }
}
