/*
 * Layout callback for the password field: after each positioning it copies the field's bounds, in
 * window coordinates, into the password AutofillNode, so autofill knows where the field is.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

@OptIn(ExperimentalComposeUiApi::class)
internal class AutofillPasswordBoundsListener(private val autofillPassword: AutofillNode) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        autofillPassword.boundingBox = coords.boundsInWindow()
    }
}
