/*
 * Draws the onboarding get-started screen in Compose from a GetStartedState and forwards every
 * user action to callbacks supplied by the caller. GetStartedScreen reads the current value out of
 * a State holder and passes it to GetStartedLayout. That layout puts the title and animation
 * section behind a bottom-aligned column of inputs and links. The fields shown depend on the
 * state's subtype: a username/password pair, a single email field for any EmailProvider state, or
 * none. The text fields keep no text of their own, so typed characters appear only after the
 * caller feeds an updated state back in.
 */
package com.fenlavel.chat.booper.onboarding.getstarted.view

import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.onboarding.OnboardingAnimation
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.EmailProvider
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.onboarding.login.view.InputField
import com.fenlavel.chat.booper.ui.compose.components.PainterButton
import com.fenlavel.android.R
import kotlinx.coroutines.delay
import theme.titleTextStyle

/**
 * Shows the title above a 220dp square animation in a column that fills its parent from the top.
 * combinedClickable needs an onClick, so the empty lambda makes taps do nothing and only a long
 * press calls onAdvancedLoginClicked. indication = null means no ripple is drawn. The interaction
 * source is remembered so it survives recomposition.
 */
@Composable
fun EnterEmailSection(onAdvancedLoginClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.onboarding_enter_your_email),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = MaterialTheme.colorScheme.primary,
            style = titleTextStyle
        )
        // Long-pressing the animation opens the advanced login
        OnboardingAnimation(
            Modifier
                .width(220.dp)
                .height(220.dp)
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onLongClick = onAdvancedLoginClicked,
                    onClick = {}
                ),
            R.raw.onboarding_email
        )
    }

}

/**
 * Has no state of its own and renders whatever state it is given. Text edits go out through
 * onEmailChanged, onUsernameChanged and onPasswordChanged, and the Next button calls
 * onSignInClicked.
 */
@Composable
fun GetStartedLayout(
    state: GetStartedState,
    onSignInClicked: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onUsernameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onEmailLoginClicked: () -> Unit,
    onAdvancedLoginClicked: () -> Unit,
) {
    val context = LocalContext.current
    val localView = LocalView.current
    // Restarts whenever the state argument changes to a value that is not equal to the previous
    // one. A CodeRequestError therefore shows one short toast per distinct state value. Emitting
    // an equal error state a second time shows nothing new.
    LaunchedEffect(key1 = state) {
        if (state is GetStartedState.CodeRequestError) {
            Toast.makeText(context, state.errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
    // The email section is placed first and the input column second, so the column is drawn on top
    // where they overlap. The column's surface background hides the animation behind it.
    Box(modifier = Modifier
        .background(MaterialTheme.colorScheme.surface)
        .fillMaxSize()
    ) {
        EnterEmailSection(onAdvancedLoginClicked = onAdvancedLoginClicked)
        // Padding comes before widthIn, so the 326dp cap applies to the content inside the 43dp
        // side padding. On a screen 360dp wide, for example, the content gets 360 − 86 = 274dp,
        // which fillMaxWidth then takes up completely.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 43.dp, vertical = 16.dp)
                .align(Alignment.BottomCenter)
                .widthIn(max = 326.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // A state that matches neither branch shows no input field at all. The Next button and
            // the privacy link below still appear in that case.
            when (state) {
                is GetStartedState.InputUsernamePassword -> {
                    // The username field has no label or placeholder. Its decorationBox only
                    // centres the inner text. It requests an email-style keyboard with a Next
                    // action.
                    BasicTextField(
                        value = state.username,
                        onValueChange = { onUsernameChanged(it) },
                        modifier = Modifier.widthIn(min = 256.dp, max = 325.dp),
                        enabled = true,
                        textStyle = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                        singleLine = true,
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurfaceVariant),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.Center) { innerTextField() }
                        }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The arguments are passed by position, so they must stay in the order of
                    // InputField's parameters.
                    InputField(
                        Modifier.widthIn(min = 256.dp, max = 325.dp),
                        state.password,
                        { onPasswordChanged(it) },
                        MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                        SolidColor(MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                }
                is EmailProvider -> {
                    // This branch matches any state that implements EmailProvider. Because `when`
                    // tests branches in order, a state that is also InputUsernamePassword takes
                    // the first branch. The FocusRequester is remembered so the same instance
                    // stays attached to the field across recompositions.
                    val focusRequester = remember {
                        FocusRequester()
                    }
                    val keyboardController = LocalSoftwareKeyboardController.current
                    // Runs once each time this branch enters composition. After a one-second wait
                    // it focuses the email field and then hides the soft keyboard, so the cursor
                    // is placed without the keyboard popping up. If the state leaves this branch
                    // within that second, the coroutine is cancelled and neither step happens.
                    LaunchedEffect(Unit) {
                        delay(1000L)
                        focusRequester.requestFocus()
                        keyboardController?.hide()
                    }

                    // The EmailAddress content type in the semantics marks this field for autofill
                    // as an email address.
                    BasicTextField(
                        value = state.email,
                        onValueChange = { onEmailChanged(it) },
                        modifier = Modifier
                            .widthIn(min = 256.dp, max = 325.dp)
                            .focusRequester(focusRequester)
                            .semantics { contentType = ContentType.EmailAddress },
                        enabled = true,
                        textStyle = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                        singleLine = true,
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurfaceVariant),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.Center) { innerTextField() }
                        }
                    )
                }
                else -> {}
            }
            Spacer(modifier = Modifier.height(32.dp))
            // The same Next button appears for every state. It closes the soft keyboard through
            // InputMethodManager using this view's window token before calling onSignInClicked, so
            // the keyboard is already dismissed when the caller reacts.
            PainterButton(
                text = stringResource(id = R.string.action_next),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    val inputMethodManager = context.getSystemService(InputMethodManager::class.java)
                    inputMethodManager?.hideSoftInputFromWindow(localView.windowToken, 0)
                    onSignInClicked()
                }
            )

            // The link for switching to email login appears only on the username/password form.
            if (state is GetStartedState.InputUsernamePassword) {
                Spacer(modifier = Modifier.height(16.dp))
                val emailLoginText = buildAnnotatedString {
                    withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline)) {
                        append(stringResource(id = R.string.onboarding_email_login))
                    }
                }
                ClickableText(
                    text = emailLoginText,
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                        .widthIn(min = 256.dp, max = 326.dp)
                        .align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    ),
                    onClick = { onEmailLoginClicked() }
                )
            }

            // The annotation is pushed before the styled span and popped after it, so the tag
            // covers exactly the appended privacy text.
            val privacyText = buildAnnotatedString {
                pushStringAnnotation(tag = "securityAndPrivacy", annotation = "https://chatapp.example/privacy")
                withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline)) {
                    append(stringResource(id = R.string.onboarding_learn_about_security_and_privacy))
                }
                pop()
            }
            // The click handler ignores the character offset it receives. A tap anywhere on the
            // text starts an ACTION_VIEW intent for the privacy page.
            ClickableText(
                text = privacyText,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .widthIn(min = 256.dp, max = 326.dp)
                    .align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                ),
                onClick = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://chatapp.example/privacy")))
                }
            )
        }
    }
}

/**
 * Reading state.value during composition subscribes this function to the State holder, so every
 * new value recomposes the layout. The callbacks are passed by name because their parameter order
 * differs from GetStartedLayout's.
 */
@Composable
fun GetStartedScreen(
    state: State<GetStartedState>,
    onAdvancedLoginClicked: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onUsernameChanged: (String) -> Unit,
    onEmailLoginClicked: () -> Unit,
    onSignInClicked: () -> Unit
) {
    GetStartedLayout(
        state = state.value,
        onAdvancedLoginClicked = onAdvancedLoginClicked,
        onEmailChanged = onEmailChanged,
        onPasswordChanged = onPasswordChanged,
        onUsernameChanged = onUsernameChanged,
        onEmailLoginClicked = onEmailLoginClicked,
        onSignInClicked = onSignInClicked
    )
}
