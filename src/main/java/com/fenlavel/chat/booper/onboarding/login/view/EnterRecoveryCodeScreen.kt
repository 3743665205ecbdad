/*
 * Compose screen for typing or pasting a recovery code during onboarding login. All data comes
 * from the passed-in RecoveryCodeState, and every user action is sent back through the callback
 * parameters, so the caller owns the code, the error text and the progress flags. While the state
 * is not ready or a submit is running, the screen shows a status title and a looping animation;
 * otherwise it shows the entry form with a bottom confirm button. Side effects keyed on the state
 * show each new error as a toast, hide the keyboard when a submit starts, and push top-bar
 * settings that hide back while busy. The only local state is a flag that controls the help dialog
 * opened from the summary text.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentPaste
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.LocalProvidersHolder
import com.fenlavel.chat.booper.onboarding.OnboardingTopBarConfig
import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel.State as RecoveryCodeState
import com.fenlavel.ui.ImeUtils
import app.theme3.displayStyle

/**
 * Stateless apart from the dialog flag: the caller must feed each updateRecoveryCode or
 * resetRecoveryCode result back in as a new state, or the field will not change.
 */
@Composable
fun EnterRecoveryCodeScreen(
    state: RecoveryCodeState,
    updateRecoveryCode: (String) -> Unit,
    dismissErrorMessage: () -> Unit,
    verify: () -> Unit,
    resetRecoveryCode: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // Every busy gate below derives from this one flag: back handling, the top-bar back button,
    // keyboard hiding and the confirm button.
    val isInteractable = !state.submitInProgress
    val context = LocalContext.current
    val view = LocalView.current
    val clipboardManager = LocalClipboardManager.current
    // Held with remember rather than rememberSaveable, so the dialog survives recomposition but
    // closes again after a configuration change recreates the composition.
    var showPasteOptionsBottomSheet by remember { mutableStateOf(false) }

    // The effect restarts only when the message text changes, so dismissErrorMessage gives the
    // owner the chance to clear it; if the same non-blank text arrived twice with no change in
    // between, the second one would not toast.
    LaunchedEffect(state.errorMessage) {
        if (state.errorMessage.isNotBlank()) {
            Toast.makeText(context, state.errorMessage, Toast.LENGTH_SHORT).show()
            dismissErrorMessage()
        }
    }
    // Runs on every change of isInteractable, but only the switch to busy (false) acts; going back
    // to interactable does not reopen the keyboard.
    LaunchedEffect(isInteractable) {
        if (!isInteractable) {
            ImeUtils.hideKeyboard(context, view)
        }
    }
    // System back is always intercepted here, so while a submit is running a back press is
    // swallowed and does nothing rather than leaving the screen.
    BackHandler {
        if (isInteractable) {
            onBackClicked()
        }
    }

    // Wire back clicks to existing handler & gate back while busy.
    val chrome = LocalProvidersHolder.current
    // Passing null for onBack while busy goes together with showBack = false, so the shared top
    // bar offers no back action until the submit finishes.
    LaunchedEffect(isInteractable) {
        chrome.configState.value =
            OnboardingTopBarConfig(
                showBack = isInteractable,
                onBack = if (isInteractable) onBackClicked else null,
            )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Content
        Box(
            modifier =
                Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .fillMaxSize(),
        ) {
            // Chooses the status view over the form. For example, ready = false with
            // submitInProgress = false shows the syncing title, while any state with
            // submitInProgress = true shows the verifying title whatever ready is.
            if (!state.ready || state.submitInProgress) {
                // Verifying or syncing
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Checked first, so verifying wins over syncing when both conditions hold;
                        // the syncing text also gets an extra 42.dp top padding that the verifying
                        // text lacks.
                        if (state.submitInProgress) {
                            Text(
                                text = stringResource(id = R.string.onboarding_verifying_in_progress),
                                modifier =
                                    Modifier
                                        .width(390.dp)
                                        .padding(start = 32.dp, end = 32.dp),
                                color = MaterialTheme.colorScheme.primary,
                                textAlign = TextAlign.Center,
                                style = displayStyle,
                            )
                        } else {
                            Text(
                                text = stringResource(id = R.string.onboarding_syncing_in_progress),
                                modifier =
                                    Modifier
                                        .width(390.dp)
                                        .padding(start = 32.dp, top = 42.dp, end = 32.dp),
                                color = MaterialTheme.colorScheme.primary,
                                textAlign = TextAlign.Center,
                                style = displayStyle,
                            )
                        }
                    }
                }
                // The animation sits inside the outer content Box, so align centers it on the
                // whole screen independently of the title column above, and it loops until this
                // branch leaves the composition.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.size(96.dp).align(Alignment.Center),
                    iterations = LottieConstants.IterateForever,
                )
            } else {
                // Enter key
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(id = R.string.onboarding_enter_recovery_key_title),
                            modifier = Modifier.width(390.dp),
                            color = MaterialTheme.colorScheme.primary,
                            textAlign = TextAlign.Center,
                            style = displayStyle,
                        )
                        Spacer(Modifier.height(16.dp))

                        val summaryStyle =
                            MaterialTheme.typography.bodyMedium.copy(
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                            )
                        // The tail is underlined and carries a "lost_key" annotation, but the
                        // onClick below ignores the tapped offset, so a tap anywhere on the
                        // summary text opens the dialog.
                        val annotatedString =
                            buildAnnotatedString {
                                append(stringResource(id = R.string.onboarding_enter_key_summary))
                                append(" ")
                                pushStringAnnotation(
                                    tag = "lost_key",
                                    annotation = "lost_key",
                                )
                                withStyle(
                                    SpanStyle(
                                        color = summaryStyle.color,
                                        textDecoration = TextDecoration.Underline,
                                    ),
                                ) {
                                    append(stringResource(id = R.string.onboarding_cant_find_recovery_key))
                                }
                                pop()
                            }
                        ClickableText(
                            text = annotatedString,
                            modifier =
                                Modifier
                                    .padding(bottom = 2.dp)
                                    .widthIn(min = 256.dp, max = 326.dp)
                                    .align(Alignment.CenterHorizontally),
                            style = summaryStyle,
                            onClick = { showPasteOptionsBottomSheet = true },
                        )

                        Spacer(Modifier.height(16.dp))
                        // Controlled field: it only shows state.code, so typed text appears only
                        // after updateRecoveryCode leads to a new state. It is multi-line so long
                        // codes can wrap, and the decoration box draws the bare text with no hint
                        // or border.
                        BasicTextField(
                            value = state.code,
                            onValueChange = updateRecoveryCode,
                            modifier = Modifier.widthIn(max = 320.dp),
                            enabled = true,
                            textStyle =
                                MaterialTheme.typography.headlineMedium.copy(
                                    color = MaterialTheme.colorScheme.onSurface,
                                ),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            singleLine = false,
                            cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurfaceVariant),
                            decorationBox = { innerTextField -> innerTextField() },
                        )
                        Spacer(Modifier.height(16.dp))
                        // getText returns null when the clipboard has no text, and then nothing
                        // happens. Otherwise the pasted text replaces the whole code rather than
                        // being inserted at the cursor.
                        Row(
                            modifier =
                                Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .clickable { clipboardManager.getText()?.let { updateRecoveryCode(it.text) } },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.ContentPaste,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                text = stringResource(id = R.string.action_paste_from_clipboard),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
                // Fills the content area and pins its column to the bottom, drawn over the form.
                // Its surface background with 36.dp top padding hides any form content that
                // reaches the bottom edge.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    Column(
                        modifier =
                            Modifier
                                .background(MaterialTheme.colorScheme.surface)
                                .fillMaxWidth()
                                .padding(top = 36.dp, bottom = 23.dp),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Both enabled and the check inside onClick depend on isInteractable, so
                        // taps are refused while a submit is running.
                        TextButton(
                            onClick = {
                                if (isInteractable) {
                                    verify()
                                }
                            },
                            modifier =
                                Modifier
                                    .widthIn(min = 256.dp, max = 317.dp)
                                    .height(48.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally),
                            enabled = isInteractable,
                        ) {
                            // Uses the platform's own OK string rather than an app resource.
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }
        }
    }

    // Shown only while the flag is set. Confirming clears the flag and calls resetRecoveryCode,
    // while Cancel or a tap outside only closes the dialog and keeps the typed code.
    if (showPasteOptionsBottomSheet) {
        AlertDialog(
            onDismissRequest = { showPasteOptionsBottomSheet = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showPasteOptionsBottomSheet = false
                        resetRecoveryCode()
                    },
                ) {
                    // The confirm button reuses the same resource as the underlined summary link
                    // and the dialog title.
                    Text(text = stringResource(id = R.string.onboarding_cant_find_recovery_key))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { showPasteOptionsBottomSheet = false },
                ) {
                    Text(text = stringResource(id = android.R.string.cancel))
                }
            },
            title = {
                Text(text = stringResource(id = R.string.onboarding_cant_find_recovery_key))
            },
            text = {
                Text(text = stringResource(id = R.string.onboarding_enter_key_summary))
            },
            shape = RoundedCornerShape(18.dp),
            containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
        )
    }
}
