/*
 * Renders the two-factor verification step of an Apple re-login flow as a Compose screen, driven
 * by the TwoFactor state it is given. The state is used in three ways. A LaunchedEffect shows a
 * toast on Error and raises a remembered flag on AppSpecificPasswordRequired. The placeholder and
 * button labels switch to "Connecting..." while the state is Submitting. A guard blocks submission
 * during Submitting. The typed code lives in local remembered state; it is trimmed, passed with
 * the state's appleCredentials to submit2FA, then cleared. The remaining callbacks are wired
 * directly to buttons handed as slots to AppleSignInApp.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import android.annotation.SuppressLint
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import theme.AppTheme

import credentials.AppleCredentials

import relogin.AppleReloginState
import relogin.AppleReloginState.TwoFactor.Submitting

/**
 * Scaffold's content lambda here ignores the padding it is given, which is why that lint warning
 * is suppressed; the layout applies its own top padding instead.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun Apple2FACodeUI(
    state: AppleReloginState.TwoFactor,
    submit2FA: (AppleCredentials, String) -> Unit,
    resend2FA: () -> Unit,
    onSignInWithAnotherAccountClicked: () -> Unit,
    onAppSpecificPwdSignInClicked: () -> Unit,
    onReportBugClicked: () -> Unit,
) {
    // Read during composition because the LaunchedEffect block is a suspend lambda, not a
    // composable, so it cannot read LocalContext itself but still needs a Context for the Toast.
    val context = LocalContext.current
    // Remembered across recompositions; only the AppSpecificPasswordRequired branch below sets it,
    // to true, and nothing in this function sets it back to false.
    val showAppSpecificLoginPrompt = remember { mutableStateOf(false) }
    val bugReported = remember { mutableStateOf(false) }
    // Keyed on state, so the effect restarts when a state unequal to the previous one arrives. A
    // state equal to the last one does not re-run it, so a repeated identical Error produces no
    // second toast.
    LaunchedEffect(state) {
        when (state) {
            is AppleReloginState.TwoFactor.Error -> {
                // Shown once per Error state delivered; the screen stays on the code entry so the
                // user can retry.
                Toast.makeText(context, "2FA submission error", Toast.LENGTH_LONG).show()
            }

            is AppleReloginState.TwoFactor.AppSpecificPasswordRequired -> {
                showAppSpecificLoginPrompt.value = true
            }

            else -> Unit
        }
    }
    // AppTheme wraps the whole screen so the MaterialTheme colours and typography read below come
    // from it.
    AppTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(top = 16.dp)
                        .border(0.dp, Color.Green),
                ) {
                    // header holds all visible content, field is pinned to the bottom of the
                    // parent, and bottomText is stretched between the two.
                    val (header, bottomText, field) = createRefs()
                    Column(
                        modifier =
                            Modifier
                                .constrainAs(header) {
                                    // Anchored to the top and to both sides, so the header column
                                    // is horizontally centred under the parent's 16dp top padding.
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }.padding(16.dp)
                                .padding(top = 24.dp)
                                .border(0.dp, Color.Magenta)
                    ) {
                        // Declared inside the header Column, so the typed code survives
                        // recomposition but not this Column leaving composition. Both the keyboard
                        // Send action and the submit button reset it to empty after calling
                        // submit2FA.
                        var code by remember { mutableStateOf(TextFieldValue("")) }
                        Text("Check your other Apple device to get a verification code.")
                        Spacer(modifier = Modifier.height(24.dp))
                        // AppleSignInApp receives every control as a composable slot; this
                        // function supplies the field and buttons along with their state-dependent
                        // labels and callbacks.
                        AppleSignInApp(
                            onCodeTextField = {
                                BasicTextField(
                                    value = code,
                                    onValueChange = { updated ->
                                        code = updated
                                    },
                                    singleLine = true,
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = if (state !is Submitting) ImeAction.Send else ImeAction.Unspecified),
                                    keyboardActions =
                                        KeyboardActions(
                                            onSend = {
                                                if (state !is Submitting) {
                                                    // trim removes only surrounding whitespace. The
                                                    // value is not checked for length or digits here,
                                                    // and KeyboardType.Number is only a keyboard hint,
                                                    // so " 12a " would be sent as "12a".
                                                    submit2FA(state.appleCredentials, code.text.trim())
                                                    // Cleared right after submitting so the placeholder
                                                    // returns. If the next state is Submitting, that
                                                    // placeholder reads "Connecting...", otherwise
                                                    // "6-digit code".
                                                    code = TextFieldValue("")
                                                }
                                            },
                                        ),
                                    decorationBox = { innerTextField ->
                                        Box(
                                            modifier =
                                                Modifier
                                                    .fillMaxWidth()
                                                    .heightIn(min = 48.dp)
                                                    .background(
                                                        color = MaterialTheme.colorScheme.secondaryContainer,
                                                        shape = RoundedCornerShape(percent = 100),
                                                    ).padding(horizontal = 24.dp),
                                            contentAlignment = Alignment.CenterStart,
                                        ) {
                                            // The real text field is drawn first; the placeholder
                                            // below is layered in the same start-aligned Box only
                                            // while the text is empty.
                                            innerTextField()
                                            // Any typed character hides the placeholder, so the
                                            // "Connecting..." hint is visible during Submitting
                                            // only if the field is empty.
                                            if (code.text.isEmpty()) {
                                                Text(
                                                    text = if (state is Submitting) "Connecting..." else "6-digit code",
                                                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                                                    style = MaterialTheme.typography.titleSmall,
                                                )
                                            }
                                        }
                                    },
                                )
                            },
                            authButton = {
                                AuthButton(
                                    isReady = code.text.isNotEmpty(),
                                    text = if (state is Submitting) "Connecting..." else "Submit code",
                                ) {
                                    // This is the same guard as the keyboard Send action, so
                                    // neither path can submit while a submission is in flight. The
                                    // credentials come from the current state; every two-factor
                                    // step carries appleCredentials.
                                    if (state !is Submitting) {
                                        submit2FA(state.appleCredentials, code.text.trim())
                                        code = TextFieldValue("")
                                    }
                                }
                            },
                            signInWithAnotherAccountButton = {
                                AuthButton(
                                    text = "Sign in with another apple account",
                                    isReady = true,
                                    buttonShape = RoundedCornerShape(percent = 100),
                                    onClick = onSignInWithAnotherAccountClicked,
                                    contentPadding = PaddingValues(24.dp)
                                )
                            },
                            appSpecificPwdButton = {
                                AuthButton(
                                    appPwdLogin = true,
                                    text = "Sign In With App Specific Password",
                                    isReady = true,
                                    onClick = {
                                        onAppSpecificPwdSignInClicked()
                                    }
                                )
                            },
                            resendCodeButton = {
                                AuthButton.ResendCodeButton(
                                    onClick = {
                                        resend2FA()
                                    },
                                )
                            },
                        )
                    }
                    // Spans the parent's width and sits on its bottom edge, which gives bottomText
                    // its lower bound.
                    Column(
                        modifier =
                            Modifier.constrainAs(field) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            },
                    ) {
                    }
                    // Its top is linked to header's bottom and its bottom to field's top, so
                    // ConstraintLayout centres it vertically in the gap between them.
                    Column(
                        modifier =
                            Modifier.constrainAs(bottomText) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(header.bottom)
                                bottom.linkTo(field.top)
                            },
                    ) {
                    }
                }
            },
        )
    }
}
