/*
 * Puts the sign-in form in a full-size ConstraintLayout and hands every argument unchanged to
 * EmailFieldContent.Content, which needs this layout's scope for its references and constraints.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import credentials.AppleCredentials
import relogin.AppleReloginState

@Composable
internal fun AppleIdEmailPasswordUIContent(
    state: AppleReloginState.Login,
    submitAppleId: (credentials: AppleCredentials) -> Unit,
    onLinkClicked: () -> Unit,
    context: Context,
    onCreateAppleIdClicked: () -> Unit,
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // with brings the object into scope so that its ConstraintLayoutScope extension can be
        // called with this layout as the receiver.
        with(EmailFieldContent) {
            Content(
                state,
                submitAppleId,
                onLinkClicked,
                context,
                onCreateAppleIdClicked
            )
        }
    }
}
