/*
 * Focus callback for the email field: it starts autofill for the email node when the field gains
 * focus and cancels it when focus leaves. When no Autofill is available (null), it does nothing.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState

@OptIn(ExperimentalComposeUiApi::class)
internal class AutofillEmailFocusListener(
    private val autofill: Autofill?,
    private val autofillEmail: AutofillNode,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            autofill?.requestAutofillForNode(autofillEmail)
        } else {
            autofill?.cancelAutofillForNode(autofillEmail)
        }
    }
}
