/*
 * Collects a verification code typed by the user and passes it, together with the credentials
 * carried by the current state, to submit2FA. The state argument decides which controls act:
 * Prompt lets the keyboard Done action and the Next button submit, Failed shows an error toast and
 * lets Try again call back, and any other step only changes the placeholder text. Two pieces of
 * local Compose state, the typed code and whether a bug was reported, are remembered without keys,
 * so new state values do not reset them. Cancel and Report Bug forward to the caller in every
 * step.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import theme.AppTheme
import credentials.AppleCredentials
import relogin.AppleReloginState

/**
 * Onboarding screen for entering a 6-digit Apple 2FA code. Input is acted on only in the
 * Prompt step (a code was sent), and Try again only in the Failed step.
 */
@Composable
fun AppleAppSpecificPasswordUI(
    state: AppleReloginState.AppSpecificPassword,
    submit2FA: (AppleCredentials, String) -> Unit,
    onTryAgainClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onReportBugClicked: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered without a key, so once set it stays true for as long as this composable remains
    // in composition, across any number of new state values; its only effect is disabling the
    // Report Bug button.
    val bugReported = remember { mutableStateOf(false) }

    // Keyed on state, so the toast fires once per new state value rather than on every
    // recomposition. Two equal consecutive Failed values show it only once.
    LaunchedEffect(state) {
        // Only the Failed step produces a toast; for Prompt and every other step the effect still
        // runs on each new state value but does nothing.
        if (state is AppleReloginState.AppSpecificPassword.Failed) {
            Toast.makeText(
                context,
                "Error creating the app specific password.",
                Toast.LENGTH_LONG
            ).show()
        }
    }
    AppTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize()
        ) { innerPadding ->
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // Three references stack the layout vertically: the header is pinned to the top,
                // the bottom row to the bottom, and the content column sits between them.
                val (headerRef, contentRef, bottomRef) = createRefs()
                Text(
                    "Apple Login",
                    style = MaterialTheme.typography.headlineMedium,
                    modifier = Modifier.constrainAs(headerRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                )
                // Linking both its top and its bottom centres the column vertically in the space
                // left between the header and the bottom row.
                Column(
                    modifier = Modifier.constrainAs(contentRef) {
                        top.linkTo(headerRef.bottom)
                        bottom.linkTo(bottomRef.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Kept inside the column but not keyed on state, so text typed during one step
                    // is still there after the state changes; only a submit from Prompt clears it.
                    var code by remember { mutableStateOf(TextFieldValue("")) }
                    BasicTextField(
                        value = code,
                        onValueChange = { updated -> code = updated },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                if (state is AppleReloginState.AppSpecificPassword.Prompt) {
                                    // Surrounding whitespace is trimmed, so " 123456 " is sent as
                                    // "123456"; the text is not checked for length or digits
                                    // before the call.
                                    submit2FA(state.appleCredentials, code.text.trim())
                                    // Clearing after the call leaves the field empty for whatever
                                    // step follows, which brings the placeholder back.
                                    code = TextFieldValue("")
                                }
                            }
                        ),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 48.dp)
                                    .background(
                                        MaterialTheme.colorScheme.secondaryContainer,
                                        RoundedCornerShape(100)
                                    )
                                    .padding(horizontal = 24.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // Drawn first, so the placeholder Text below sits over it in the
                                // same Box, both aligned to the start edge.
                                innerTextField()
                                // Placeholder while nothing has been typed
                                if (code.text.isEmpty()) {
                                    // Any step other than Prompt or Failed is shown as still
                                    // connecting.
                                    Text(
                                        if (state is AppleReloginState.AppSpecificPassword.Prompt || state is AppleReloginState.AppSpecificPassword.Failed) {
                                            "6-digit code"
                                        } else {
                                            "Connecting..."
                                        },
                                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                                        style = MaterialTheme.typography.titleSmall
                                    )
                                }
                            }
                        }
                    )
                    // Always enabled; a press outside Prompt does nothing.
                    Button(
                        onClick = {
                            if (state is AppleReloginState.AppSpecificPassword.Prompt) {
                                // The same path as the keyboard Done action: the credentials come
                                // from the Prompt state itself, which is only reachable after the
                                // smart cast in the check above.
                                submit2FA(state.appleCredentials, code.text.trim())
                                // Cleared only after a submit, so a press outside Prompt
                                // keeps the typed code.
                                code = TextFieldValue("")
                            }
                        }
                    ) {
                        Text("Next")
                    }
                    TextButton(
                        onClick = {
                            if (state is AppleReloginState.AppSpecificPassword.Failed) {
                                // Always enabled; a press outside the Failed step does nothing.
                                onTryAgainClicked()
                            }
                        }
                    ) {
                        Text("Try again")
                    }
                }
                // Unlike the content column, these buttons do not depend on state, so Cancel and
                // Report Bug respond in every step, including while connecting.
                Row(
                    modifier = Modifier.constrainAs(bottomRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                ) {
                    TextButton(onClick = onCancelClicked) {
                        Text("Cancel")
                    }
                    // The flag is set before the callback runs, so the button is disabled from the
                    // next recomposition on and further taps no longer reach onReportBugClicked.
                    TextButton(
                        enabled = !bugReported.value,
                        onClick = {
                            bugReported.value = true
                            onReportBugClicked()
                        }
                    ) {
                        Text("Report Bug")
                    }
                }
            }
        }
    }
}
