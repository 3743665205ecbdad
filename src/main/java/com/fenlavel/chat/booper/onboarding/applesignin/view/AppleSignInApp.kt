package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The two-factor step's body (Apple2FACodeUI): the code field and its submit button, then resend,
 * the app-specific password sign-in and the switch to another Apple ID, one under the other.
 */
@Composable
fun AppleSignInApp(
    onCodeTextField: @Composable () -> Unit,
    authButton: @Composable () -> Unit,
    signInWithAnotherAccountButton: @Composable () -> Unit,
    appSpecificPwdButton: @Composable () -> Unit,
    resendCodeButton: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        onCodeTextField()
        authButton()
        resendCodeButton()
        appSpecificPwdButton()
        signInWithAnotherAccountButton()
    }
}
