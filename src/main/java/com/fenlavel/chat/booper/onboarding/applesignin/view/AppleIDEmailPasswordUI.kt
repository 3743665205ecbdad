/*
 * Shows the Apple ID sign-in screen for a Login state: a long toast reports a failed attempt, and
 * a themed full-screen Scaffold hosts the email and password form, which receives the state, the
 * callbacks and the current Context.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import theme.AppTheme
import credentials.AppleCredentials
import relogin.AppleReloginState

@Composable
fun AppleIdEmailPasswordUI(
    state: AppleReloginState.Login,
    submitAppleId: (credentials: AppleCredentials) -> Unit,
    onCreateAppleIdClicked: () -> Unit,
    onLinkClicked: () -> Unit,
) {
    // Read here, during composition, because the effect's coroutine block cannot read composition
    // locals; both the toast and the form use this Context.
    val context = LocalContext.current

    // Keyed on state, so the toast shows when the state changes, not on every recomposition. Only
    // a failed sign-in shows a toast; other login steps show nothing here.
    LaunchedEffect(state) {
        when (state) {
            is AppleReloginState.Login.Failed -> {
                Toast.makeText(
                    context,
                    "Couldn't sign in to Apple. Please check your credentials, the network and try again.",
                    Toast.LENGTH_LONG
                ).show()
            }

            else -> null
        }
    }
    AppTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            AppleIdEmailPasswordUIContent(
                state,
                submitAppleId,
                onLinkClicked,
                context,
                onCreateAppleIdClicked
            )
        }
    }
}
