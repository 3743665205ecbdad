/*
 * Draws the username step of new-user onboarding, which has two layouts. While the username can be
 * edited, it shows a scrolling title and animation above a status message, a username field with a
 * suggestion button, and a Next button. While a submission runs or after it completes, it shows
 * only the title and a looping loading animation. The text and state come in from the caller, and
 * each change goes back through updateUserName, whose flag is false for typed edits and true for
 * picked suggestions. The canEditUserName flag selects the layout, hides the keyboard and sets the
 * back behaviour on the onboarding controller.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.LocalOnboardingController
import com.fenlavel.chat.booper.onboarding.OnboardingAnimation
import com.fenlavel.chat.booper.ui.compose.components.PainterButton
import textfield.OnboardingTextField
import theme.titleTextStyle

/**
 * The parameters username and state are owned by the caller. This screen never changes them
 * directly and only reports changes through updateUserName and submit.
 */
@Composable
internal fun PickUsernameScreen(
    username: TextFieldValue,
    state: NewUserState,
    usernames: List<String>,
    updateUserName: (TextFieldValue, Boolean) -> Unit,
    submit: () -> Unit,
) {
    val context = LocalContext.current
    val view = LocalView.current

    // Editing stays allowed in every state except SubmittingState and CompletedNewUserState, so an
    // ErrorState or UsernameNotAvailableState still shows the form.
    val canEditUserName = state !is NewUserState.SubmittingState && state !is NewUserState.CompletedNewUserState
    val focusRequester = remember { FocusRequester() }
    val usernameSuggestionsAvailable = usernames.isNotEmpty()
    // If we get more usernames, reset to the first one
    var currentIndex by rememberSaveable(usernames) { mutableStateOf(0) }
    val scrollState = rememberScrollState()

    // Whenever usernames changes (after fetching new ones), set the first one
    LaunchedEffect(usernames) {
        if (usernames.isNotEmpty()) {
            // Because the index is saveable state keyed on the list, a new list starts at 0 and
            // this picks its first entry. After a restore, the saved index can pick a later entry
            // instead.
            val newName = usernames[currentIndex].lowercase()
            updateUserName(TextFieldValue(newName, TextRange(newName.length)), true)
        }
    }

    val onboardingController = LocalOnboardingController.current
    // Back presses always go to the controller, which receives whether editing is currently
    // allowed.
    BackHandler {
        onboardingController.onBackPressed(canEditUserName)
    }

    // Hide the keyboard while the username can't be edited
    LaunchedEffect(canEditUserName) {
        if (!canEditUserName) {
            // The keyboard is hidden with flags 0, and the call is skipped when the service lookup
            // returns null.
            context.getSystemService(InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // This effect runs on the first composition and again each time the flag changes, so the
    // controller's back-enabled setting follows the state.
    LaunchedEffect(canEditUserName) {
        onboardingController.setBackEnabled(canEditUserName)
    }

    Box(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize(),
    ) {
        if (canEditUserName) {
            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                // weight(1f) gives this column the height left over by the field and button
                // sections below. Those sections stay pinned at the bottom, and only the title and
                // animation scroll on short screens.
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.onboarding_pick_a_username),
                        modifier = Modifier.width(390.dp).padding(start = 32.dp, end = 32.dp, bottom = 33.dp),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        style = titleTextStyle,
                    )
                    OnboardingAnimation(Modifier.width(200.dp).height(200.dp), R.raw.onboarding_username)
                }

                Column(
                    modifier =
                        Modifier
                            .background(MaterialTheme.colorScheme.surface)
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 23.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        modifier = Modifier.width(390.dp).padding(start = 32.dp, end = 32.dp),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        // Only ErrorState and UsernameNotAvailableState show a message here, and
                        // every other state leaves the box empty above the field.
                        when (state) {
                            is NewUserState.ErrorState -> {
                                // The error message is hidden while the field is blank or only
                                // whitespace.
                                if (username.text.isNotBlank()) {
                                    Text(
                                        text = state.error,
                                        color = MaterialTheme.colorScheme.error,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                                    )
                                }
                            }

                            is NewUserState.UsernameNotAvailableState -> {
                                Text(
                                    text = stringResource(R.string.onboarding_username_already_taken),
                                    color = MaterialTheme.colorScheme.error,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                                )
                            }

                            else -> {
                            }
                        }
                    }

                    // Typed edits are reported with false, unlike the suggestion button, which
                    // reports true.
                    OnboardingTextField(
                        Modifier.widthIn(max = 325.dp).focusRequester(focusRequester),
                        username,
                        { updateUserName(it, false) },
                        submit,
                        false,
                        stringResource(R.string.onboarding_username_hint),
                        KeyboardOptions(imeAction = ImeAction.Done),
                        PaddingValues(start = 16.dp, end = 4.dp),
                    ) {
                        // Cycles through the suggested usernames
                        if (usernameSuggestionsAvailable) {
                            // The button is shown only when suggestions exist. Its click checks
                            // the list again and wraps the index: with 4 names at index 3, the
                            // next pick is index 0.
                            IconButton(
                                onClick = {
                                    if (usernames.isNotEmpty()) {
                                        currentIndex = (currentIndex + 1) % usernames.size
                                        val newName = usernames[currentIndex].lowercase()
                                        updateUserName(TextFieldValue(newName, TextRange(newName.length)), true)
                                    }
                                },
                            ) {
                                Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }

                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    PainterButton(
                        modifier = Modifier.widthIn(256.dp, 317.dp).height(48.dp).fillMaxWidth(),
                        text = stringResource(R.string.action_next),
                        onClick = submit,
                        enabled = state is NewUserState.UsernameAvailableState,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        } else {
            // In this layout the title sits at the top with extra top padding, and the loading
            // animation is centred over the whole box.
            Column(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(R.string.onboarding_pick_a_username),
                        modifier = Modifier.width(390.dp).padding(start = 32.dp, top = 42.dp, end = 32.dp),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        style = titleTextStyle,
                    )
                }
            }
            // The composition value can be null until the raw animation resource has loaded.
            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation)).value
            LottieAnimation(
                composition,
                Modifier.size(96.dp).align(Alignment.Center),
                iterations = Int.MAX_VALUE,
            )
        }
    }
}
