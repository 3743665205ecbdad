package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** The Apple sign-in steps' buttons: enabled once the step is ready to go on. */
object AuthButton {
    /** appPwdLogin marks the app-specific password sign-in, drawn outlined as the other way in. */
    @Composable
    operator fun invoke(
        text: String,
        isReady: Boolean,
        buttonShape: Shape = ButtonDefaults.shape,
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        appPwdLogin: Boolean = false,
        onClick: () -> Unit,
    ) {
        if (appPwdLogin) {
            OutlinedButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = isReady,
                shape = buttonShape,
                contentPadding = contentPadding,
            ) { Text(text) }
        } else {
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = isReady,
                shape = buttonShape,
                contentPadding = contentPadding,
            ) { Text(text) }
        }
    }

    /** Asks for a new two-factor code. */
    @Composable
    fun ResendCodeButton(onClick: () -> Unit) {
        TextButton(onClick = onClick) { Text("Resend code") }
    }
}
