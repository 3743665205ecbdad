/*
 * Renders the email-code login step from a GetStartedState, switching between an input layout
 * (header, description, optional error row, code field, sign-in button and resend link) and a
 * loading layout with a centred spinner. The screen keeps no state of its own apart from a
 * remembered FocusRequester. The code shown comes from the state, and every user action goes out
 * through the caller's lambdas. One flag, derived from the state type on each composition, decides
 * the top bar, the body, when the keyboard is dismissed and whether the delayed focus request
 * runs.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.R
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.CodeProvider
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.EmailProvider
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.ui.dismissKeyboard
import com.fenlavel.theme.beepertheme.BeeperColors
import insets.screenInsetsPadding
import kotlinx.coroutines.delay
import theme.headerTextStyle

/**
 * Stateless: the caller owns GetStartedState and must feed back a new state for anything to change
 * on screen, including each typed character. The parameters updateCode, submit,
 * onResendCodeClicked, onBackPressed and submitBugReport are only invoked from user gestures,
 * never from composition itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailCodeScreen(
    state: GetStartedState,
    updateCode: (String) -> Unit,
    submit: () -> Unit,
    submitBugReport: () -> Unit,
    onBackPressed: () -> Unit,
    onResendCodeClicked: () -> Unit,
) {
    // Only RequestingCode, SubmittingCode and LoginTokenLoaded block input. Every other state,
    // CodeSubmissionError included, shows the code field and the sign-in button.
    val isInteractable = state !is GetStartedState.RequestingCode && state !is GetStartedState.SubmittingCode && state !is GetStartedState.LoginTokenLoaded
    // The context and view are captured once here because dismissKeyboard needs both, both in the
    // effect below and inside the click lambdas.
    val context = LocalContext.current
    val keyboardView = LocalView.current
    // Remembered so the same requester survives recompositions. It is attached to the code field's
    // modifier and used by the delayed focus effect at the end.
    val codeFocusRequester = remember { FocusRequester() }

    // The keyboard is hidden while the screen doesn't accept input
    LaunchedEffect(isInteractable) {
        // Runs on first composition and on every change of the flag. For example, a switch to
        // RequestingCode that starts from the resend link, not from the sign-in button, still
        // hides the keyboard.
        if (!isInteractable) {
            dismissKeyboard(context, keyboardView)
        }
    }
    // Intercepts system back in every state, loading included. The toolbar arrow only exists while
    // input is allowed, but the system gesture still reaches onBackPressed during RequestingCode,
    // SubmittingCode and LoginTokenLoaded.
    BackHandler { onBackPressed() }

    Scaffold(
        modifier = Modifier.screenInsetsPadding(),
        topBar = {
            if (isInteractable) {
                // Input layout: the bar has both a back arrow and a bug-report action.
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBackPressed) {
                            Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = submitBugReport) {
                            Icon(painterResource(R.drawable.ic_bug_report), contentDescription = null)
                        }
                    },
                )
            } else {
                // Loading layout: no back arrow, but the bug-report action stays, so a report can
                // still be sent while a request is in flight.
                TopAppBar(
                    title = {},
                    navigationIcon = {},
                    actions = {
                        IconButton(onClick = submitBugReport) {
                            Icon(painterResource(R.drawable.ic_bug_report), contentDescription = null)
                        }
                    },
                )
            }
        },
    ) { paddingValues ->
        val localContext = LocalContext.current
        Box(modifier = Modifier.fillMaxSize()) {
            // The background comes before padding(paddingValues) in the chain, so the colour fills
            // the whole box, including the strip under the top bar, while the content itself is
            // inset below it.
            Box(modifier = Modifier.background(BeeperColors.backgroundPrimary()).fillMaxSize().padding(paddingValues)) {
                if (isInteractable) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The header, description and error row share a 390 dp width with 32
                            // dp side padding, which keeps the text blocks aligned in one column.
                            Text(
                                text = stringResource(id = R.string.email_code_screen_header_text),
                                modifier =
                                    Modifier
                                        .width(390.dp)
                                        .padding(start = 32.dp, top = 42.dp, end = 32.dp),
                                color = BeeperColors.textPrimary(),
                                textAlign = TextAlign.Center,
                                style = headerTextStyle,
                            )

                            // Only states that implement EmailProvider can supply the address. If
                            // the state doesn't implement it, or its email is null, the
                            // description falls back to the generic string without an email.
                            val email = (state as? EmailProvider)?.email
                            val description =
                                email?.let { stringResource(id = R.string.email_code_desc_with_email, it) }
                                    ?: stringResource(id = R.string.email_code_screen_desc)

                            Text(
                                text = description,
                                modifier =
                                    Modifier
                                        .width(390.dp)
                                        .padding(start = 32.dp, top = 42.dp, end = 32.dp),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyLarge.copy(color = BeeperColors.secondaryText()),
                            )
                        }

                        // weight(1f) gives this column all the height left after the header block,
                        // and Arrangement.Bottom stacks the error row, field, button and link
                        // against the bottom edge.
                        Column(
                            modifier =
                                Modifier
                                    .background(BeeperColors.backgroundPrimary())
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(top = 16.dp, bottom = 23.dp),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The type check also smart-casts state, so errorMessage can be read
                            // directly. The row reads: 25 dp gap, message taking the remaining
                            // width, error icon, then a 16 dp gap.
                            if (state is GetStartedState.CodeSubmissionError) {
                                Row(
                                    modifier = Modifier.width(390.dp).padding(start = 32.dp, end = 32.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Spacer(modifier = Modifier.width(25.dp))
                                    // The explicit color argument takes precedence over the colour
                                    // inside the copied bodyLarge style, so the message is drawn
                                    // in the red shade and not in secondary text colour.
                                    Text(
                                        text = state.errorMessage,
                                        modifier = Modifier.weight(1f),
                                        color = Color(0xFFDC362E),
                                        textAlign = TextAlign.Left,
                                        style = MaterialTheme.typography.bodyLarge.copy(color = BeeperColors.secondaryText()),
                                    )
                                    Icon(
                                        painterResource(R.drawable.ic_error),
                                        contentDescription = null,
                                        tint = Color(0xFFDC362E),
                                    )
                                    Spacer(modifier = Modifier.width(16.dp))
                                }
                                Spacer(modifier = Modifier.height(4.dp))
                            }

                            // The field is fully controlled by the state. A state that isn't a
                            // CodeProvider shows an empty field, and a typed character appears
                            // only after updateCode leads to a new CodeProvider state holding it.
                            val currentCode = if (state is CodeProvider) state.code else ""

                            // No length or digit filtering happens here. KeyboardType.Number only
                            // picks the keyboard layout, so whatever text the field receives is
                            // passed unchanged to updateCode.
                            BasicTextField(
                                value = currentCode,
                                onValueChange = updateCode,
                                modifier =
                                    Modifier
                                        .testTag("enterConfirmationCodeTextField")
                                        .widthIn(256.dp, 325.dp)
                                        .focusRequester(codeFocusRequester),
                                enabled = true,
                                textStyle = MaterialTheme.typography.headlineMedium.copy(color = BeeperColors.accent),
                                keyboardOptions =
                                    KeyboardOptions(
                                        autoCorrectEnabled = false,
                                        keyboardType = KeyboardType.Number,
                                        imeAction = ImeAction.Done,
                                    ),
                                keyboardActions =
                                    KeyboardActions(
                                        onDone = {
                                            dismissKeyboard(localContext, keyboardView)
                                        },
                                    ),
                                singleLine = true,
                                visualTransformation = VisualTransformation.None,
                                cursorBrush = SolidColor(BeeperColors.accent),
                                decorationBox = { innerTextField ->
                                    innerTextField()
                                },
                            )

                            Spacer(modifier = Modifier.height(20.dp))

                            // The keyboard is dismissed first, so it is already hidden before
                            // submit() causes the state change that swaps in the loading layout.
                            Button(
                                onClick = {
                                    dismissKeyboard(localContext, keyboardView)
                                    submit()
                                },
                                modifier =
                                    Modifier
                                        .widthIn(256.dp, 317.dp)
                                        .height(48.dp)
                                        .fillMaxWidth()
                                        .testTag("signInButton")
                                        .align(Alignment.CenterHorizontally),
                                enabled = isInteractable,
                            ) {
                                Text(text = stringResource(id = R.string.sign_in))
                            }

                            Spacer(modifier = Modifier.height(16.dp))

                            // One annotation spans both styled parts: the accent-coloured prompt
                            // plus a trailing space, then the underlined action in primary text
                            // colour.
                            val resendText =
                                buildAnnotatedString {
                                    pushStringAnnotation(tag = "resendCode", annotation = "resendCode")
                                    withStyle(SpanStyle(color = BeeperColors.accent)) {
                                        append(stringResource(id = R.string.resend_code))
                                        append(" ")
                                    }
                                    withStyle(SpanStyle(color = BeeperColors.textPrimary(), textDecoration = TextDecoration.Underline)) {
                                        append(stringResource(id = R.string.resend_code_action))
                                    }
                                    pop()
                                }

                            // onClick ignores the tapped offset and never reads the "resendCode"
                            // annotation, so a tap anywhere on the text, prompt or action, calls
                            // onResendCodeClicked.
                            ClickableText(
                                text = resendText,
                                modifier =
                                    Modifier
                                        .padding(bottom = 2.dp)
                                        .widthIn(256.dp, 326.dp)
                                        .align(Alignment.CenterHorizontally),
                                style = MaterialTheme.typography.bodyLarge.copy(color = BeeperColors.accent, textAlign = TextAlign.Center),
                                onClick = { onResendCodeClicked() },
                            )
                        }
                    }
                } else {
                    // Loading layout: only the loading header is shown, placed at the same width
                    // and top padding as the input header so the title doesn't jump when the
                    // layout switches.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(id = R.string.email_code_screen_loading_header),
                                modifier =
                                    Modifier
                                        .width(390.dp)
                                        .padding(start = 32.dp, top = 42.dp, end = 32.dp),
                                color = BeeperColors.textPrimary(),
                                textAlign = TextAlign.Center,
                                style = headerTextStyle,
                            )
                        }
                    }
                    // As a separate child of the outer padded Box, the spinner is centred in the
                    // whole content area, independently of the header column above it.
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CircularProgressIndicator(color = BeeperColors.textPrimary(), strokeWidth = 5.dp)
                    }
                }
            }
        }

        // Focus the code field once the layout has settled
        LaunchedEffect(isInteractable) {
            // Keyed on isInteractable, so this runs whenever the code field is composed and is
            // cancelled when a loading state removes it.
            if (!isInteractable) return@LaunchedEffect
            // The request waits 350 ms after the field is composed. When the state returns from
            // SubmittingCode to CodeSubmissionError, the flag flips back to true, the effect
            // restarts, and the field regains focus after the delay so the code can be corrected.
            delay(350)
            codeFocusRequester.requestFocus()
        }
    }
}
