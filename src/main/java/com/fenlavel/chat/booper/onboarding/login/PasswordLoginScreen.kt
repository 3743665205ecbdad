/*
 * Renders the password login form as stateless Compose UI: every value it shows is read from
 * PasswordLoginState, and every user action is passed back through a callback parameter.
 * PasswordLoginScreen lays out a top bar, an error snackbar, a username field, the PasswordField
 * composable, an environment picker and a login button. Both text fields are registered as Compose
 * autofill nodes, so a filled-in username or password flows through the same update callbacks as
 * typed input. Whether the password is shown is the only state held inside this UI.
 */
package com.fenlavel.chat.booper.onboarding.login

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.datastore.Environment
import com.fenlavel.ui.hideKeyboard

/**
 * Pill-shaped, single-line password input that owns only its show/hide flag, while the text itself
 * stays with the caller through value and onValueChange.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle = TextStyle.Default,
    cursorBrush: Brush = SolidColor(Color.Black)
) {
    // rememberSaveable keeps the show/hide choice across recreation such as rotation, and each
    // field starts out hidden.
    var passwordVisible by rememberSaveable {
        mutableStateOf(false)
    }
    // The visual transformation only changes how the text is drawn. The value handed to
    // onValueChange is the real text whether it is masked or not.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = true,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        singleLine = true,
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        cursorBrush = cursorBrush,
        ) { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .background(BooperTheme.colors.border, RoundedCornerShape(100))
                    .padding(horizontal = 24.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The Row puts the text area on the left and the toggle button on the right,
                // inside the rounded background drawn by the decoration Box.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Placeholder and innerTextField share one Box, so the hint sits under the
                    // cursor in the same spot where typed text will appear.
                    Box {
                        // The hint appears only while the value is empty. Typing one character
                        // removes it.
                        if (value.isEmpty()) {
                            Text(
                                stringResource(R.string.password),
                                color = BooperTheme.colors.subtleText,
                                style = BooperTheme.typography.body
                            )
                        }
                        innerTextField()
                    }
                    // The weighted spacer takes all leftover width, which pushes the icon button
                    // to the far end however short the text is.
                    Spacer(modifier = Modifier.weight(1f, fill = true))
                    // The icon and its description follow the current flag. When hidden (false) it
                    // shows VisibilityOff with the "show" description, and when visible it shows
                    // Visibility with the "hide" description, so the description names the action
                    // a tap will perform.
                    val image = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
                    val description = if (passwordVisible) {
                        stringResource(R.string.login_password_hide)
                    } else {
                        stringResource(R.string.login_password_show)
                    }
                    // Tapping only flips the local flag and triggers a redraw with the other
                    // transformation. It does not call onValueChange.
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        Icon(
                            image,
                            contentDescription = description
                        )
                    }
                }
        }
    }
}

/**
 * Has no state of its own apart from the snackbar host. Recomposing with a new PasswordLoginState
 * is the only way its fields, spinner or error change.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun PasswordLoginScreen(
    state: PasswordLoginState,
    updateUsername: (String) -> Unit,
    updatePassword: (String) -> Unit,
    login: () -> Unit,
    dismissErrorMessage: () -> Unit,
    setEnvironment: (Environment) -> Unit,
    setEnvironmentPickerExpanded: (Boolean) -> Unit,
    onBackPressed: () -> Unit,
    submitBugReport: () -> Unit,
) {
    // remember keeps the same SnackbarHostState across recompositions, so a snackbar already
    // showing is not lost when the state updates.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
            }, navigationIcon = {
                IconButton(onClick = { onBackPressed() }) {
                    // The back button only calls onBackPressed. Any navigation is left to the
                    // caller.
                    Icon(painter = painterResource(id = R.drawable.ic__back), contentDescription = stringResource(R.string.sign_out))
                }
            }, actions = {
                IconButton(
                    onClick = { submitBugReport() },
                    modifier = Modifier.padding(8.dp)
                ) {
                    // The bug-report action calls submitBugReport, and bug() provides the painter.
                    Icon(
                        painter = bug(),
                        contentDescription = stringResource(R.string.bug_report_title),
                    )
                }
            })
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState, modifier = Modifier.imePadding())
        }
    ) { paddingValues ->
        val contentDesc = state.errorMessage
        // Receives the host attached to this Scaffold along with the current errorMessage. The
        // dismiss lambda sends dismissal back through dismissErrorMessage.
        ErrorSnackbar(snackbarHostState, contentDesc) { dismissErrorMessage() }
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // View and context are read here in composable scope because the onDone lambda below
            // is not composable and cannot read composition locals.
            val view: View = LocalView.current
            val context: Context = LocalContext.current
            Column(Modifier
                .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // LocalAutofill can be null when no autofill service is available, which is why
                // the request and cancel calls below use ?.
                val autofill = LocalAutofill.current
                // A value supplied by autofill goes to updateUsername, the same path as typed
                // input.
                val autofillUsername = AutofillNode(
                    autofillTypes = listOf(AutofillType.Username),
                    onFill = { updateUsername(it) }
                )
                // Adding the node to the autofill tree by its id lets the autofill service route a
                // filled value back to this node's onFill.
                LocalAutofillTree.current.children[autofillUsername.id] = autofillUsername
                // The Done key only hides the keyboard. Logging in still requires the button.
                TextField(
                    value = state.username,
                    onValueChange = updateUsername,
                    modifier = Modifier
                        .onGloballyPositioned { coords ->
                            autofillUsername.boundingBox = coords.boundsInWindow()
                        }
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                // The request needs the node's boundingBox, which
                                // onGloballyPositioned sets from the field's window bounds.
                                autofill?.requestAutofillForNode(autofillUsername)
                            } else {
                                // On losing focus, any pending autofill suggestion for this field
                                // is cancelled.
                                autofill?.cancelAutofillForNode(autofillUsername)
                            }
                        },
                    label = {
                        Text(
                            stringResource(R.string.email_or_username),
                            color = BooperTheme.colors.subtleText
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { hideKeyboard(context, view) }),
                    singleLine = true
                )

                // Same setup as the username node, but this one carries the Password type and
                // sends filled values to updatePassword.
                val autofillPassword = AutofillNode(
                    autofillTypes = listOf(AutofillType.Password),
                    onFill = { updatePassword(it) }
                )
                LocalAutofillTree.current.children[autofillPassword.id] = autofillPassword
                // The arguments are positional, in order: the autofill-aware modifier,
                // state.password as the value, and the update callback.
                PasswordField(
                    Modifier
                        .onGloballyPositioned { coords ->
                            autofillPassword.boundingBox = coords.boundsInWindow()
                        }
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                autofill?.requestAutofillForNode(autofillPassword)
                            } else {
                                autofill?.cancelAutofillForNode(autofillPassword)
                            }
                        },
                    state.password,
                    { updatePassword(it) }
                )
                // The expanded flag and the list of environments both come from state. Opening,
                // closing and selecting each report back through callbacks, so the picker cannot
                // change state itself.
                EnvironmentPicker(
                    expanded = state.showEnvironmentPicker,
                    value = state.environment,
                    { setEnvironment(it) },
                    availableEnvironments = state.environments,
                    setExpanded = { setEnvironmentPickerExpanded(it) }
                )
                // Disabled while state.loading is true, which blocks repeated login calls until
                // loading clears.
                TextButton(
                    onClick = login,
                    enabled = !state.loading
                ) {
                    // During loading the spinner is drawn before the label inside the button's
                    // row, and the label stays visible.
                    if (state.loading) {
                        CircularProgressIndicator()
                    }
                    Text(stringResource(R.string.login))
                }
            }
        }
    }
}

/**
 * Preview that renders the screen with a default PasswordLoginState and no-op callbacks, so
 * nothing in it reacts to input.
 */
@Composable
@Preview
private fun PasswordLoginScreenPreview() = BooperTheme {
    PasswordLoginScreen(
        state = PasswordLoginState(),
        updateUsername = {},
        updatePassword = {},
        login = {},
        dismissErrorMessage = {},
        setEnvironment = {},
        setEnvironmentPickerExpanded = {},
        onBackPressed = { },
        submitBugReport = { }
    )
}
