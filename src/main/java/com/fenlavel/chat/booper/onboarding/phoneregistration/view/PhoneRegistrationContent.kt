/*
 * Renders the connecting, error and permission-request screens of phone-number registration from a
 * PhoneRegistrationState, and hands every user choice back to the caller through the callback
 * parameters. In the connecting branch, two remembered flags are driven by delayed effects. They
 * reveal the hint, the skip and change-code actions and the retry button after five seconds, and
 * pressing retry clears both flags so the wait starts over. The error branch writes to the
 * caller-owned reportABugClicked state, which hides the report button once it has been used. The
 * permission branch asks for two phone permissions through Accompanist and calls
 * onPhoneNumberPermissionGranted once both are held. After a refusal or rationale it offers the
 * app settings page in place of the in-app request.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R.string
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.delay
import registration.PhoneRegistrationState

/**
 * Draws the connecting (BeginRegistration, SendSms), Error and RequestPhonePermission states
 * centred in the enclosing Box. Any other state draws nothing here.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun BoxScope.PhoneRegistrationContent(
    state: PhoneRegistrationState,
    reportABugClicked: MutableState<Boolean>,
    isOnboarding: Boolean,
    onSkipRegistrationClicked: () -> Unit,
    onChangeIMessageRegistrationCodeClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onReportABugClicked: () -> Unit,
    onPhoneNumberPermissionGranted: () -> Unit,
    context: Context,
) {
    // BeginRegistration is matched by equality and the other states by type, so SendSms instances
    // with any contents share the connecting branch.
    when (state) {
        PhoneRegistrationState.BeginRegistration, is PhoneRegistrationState.SendSms -> {
            // Both flags are remembered inside this branch, so a move from BeginRegistration to
            // SendSms keeps their values and running timers. Leaving the branch, for example to
            // Error, discards them, and coming back starts again from false with a fresh 5 s wait.
            var exceededTimeout by remember { mutableStateOf(false) }
            // This flag has its own timer with the same 5000 ms delay as exceededTimeout, so from
            // a fresh start both reveal their content at about the same moment.
            var retryEnabled by remember { mutableStateOf(false) }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(96.dp))
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(48.dp)
                )
                Spacer(modifier = Modifier.height(55.dp))
                Text(
                    text = "Connecting…",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                )
                // The first 5 s show only the spinner and the Connecting text. After that, the
                // hint and skip button appear, plus the change-code button when onboarding.
                if (exceededTimeout) {
                    Spacer(Modifier.height(17.dp))
                    Text(
                        text = "This may take up to 30 seconds…",
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onBackground,
                        modifier = Modifier
                            .widthIn(max = 325.dp),
                        textAlign = TextAlign.Center,
                    )
                    TextButton(
                        modifier = Modifier
                            .widthIn(min = 256.dp, max = 325.dp)
                            .height(48.dp)
                            .fillMaxWidth(),
                        onClick = onSkipRegistrationClicked,
                    ) {
                        Text(stringResource(string.phone_registration_screen_skip_label))
                    }
                    // The change-code action is offered only while onboarding, here and in the
                    // other two branches.
                    if(isOnboarding) {
                        TextButton(
                            modifier = Modifier
                                .widthIn(min = 256.dp, max = 325.dp)
                                .height(48.dp)
                                .fillMaxWidth(),
                            onClick = onChangeIMessageRegistrationCodeClicked,
                        ) {
                            Text(stringResource(string.phone_registration_change_code_label))
                        }
                    }
                }
                // This stays hidden until its own effect below sets the flag, so retry can't be
                // pressed during the first 5 s of a wait.
                if (retryEnabled) {
                    Spacer(Modifier.height(8.dp))
                    Button(
                        onClick = {
                            // Resetting both flags restarts the delayed effects below
                            exceededTimeout = false
                            retryEnabled = false
                            onRetryClicked()
                        },
                        modifier = Modifier
                            .widthIn(min = 256.dp, max = 325.dp)
                            .height(48.dp)
                            .fillMaxWidth(),
                    ) {
                        Text(stringResource(string.phone_registration_screen_retry_label))
                    }
                }
                Spacer(Modifier.height(128.dp))
                Text(
                    text = "To connect your phone number to iMessage, Beeper will send an SMS message to Apple on your behalf.",
                    modifier = Modifier
                        .widthIn(max = 325.dp)
                        .padding(bottom = 16.dp),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                )
            }
            // Keyed on the flag, so it re-runs whenever the flag changes. After 5000 ms the effect
            // sets the flag to true, which shows the hint and the skip buttons. Clearing the flag
            // again, as the retry button does, starts a new 5 s wait.
            LaunchedEffect(exceededTimeout) {
                delay(5000L)
                exceededTimeout = true
            }

            // When the effect sets the flag to true, the key changes and the effect relaunches,
            // writing true again 5000 ms later. mutableStateOf ignores a write of an equal value
            // under its default policy, so nothing changes on screen. Both effects are cancelled
            // when this branch leaves composition.
            LaunchedEffect(retryEnabled) {
                delay(5000L)
                retryEnabled = true
            }
        }
        is PhoneRegistrationState.Error -> {
            // Same centred layout as the connecting branch, but every action is visible at once,
            // with no delays or local state.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(96.dp))
                // A null message falls back to the generic network text, so the screen never shows
                // an empty error.
                Text(
                    text = state.message
                        ?: "Something went wrong. Please check your network and try again.",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .widthIn(max = 325.dp),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(55.dp))
                TextButton(
                    onClick = onSkipRegistrationClicked,
                    modifier = Modifier
                        .widthIn(min = 256.dp, max = 325.dp)
                        .height(48.dp)
                        .fillMaxWidth(),
                ) {
                    Text(stringResource(string.phone_registration_screen_error_skip_label))
                }
                if (isOnboarding) {
                    TextButton(
                        modifier = Modifier
                            .widthIn(min = 256.dp, max = 325.dp)
                            .height(48.dp)
                            .fillMaxWidth(),
                        onClick = onChangeIMessageRegistrationCodeClicked,
                    ) {
                        Text(stringResource(string.phone_registration_screen_error_change_code_label))
                    }
                }
                Spacer(Modifier.height(17.dp))
                // Unlike the connecting branch, retry here calls onRetryClicked straight away and
                // keeps no local flags to reset.
                Button(
                    onClick = onRetryClicked,
                    modifier = Modifier
                        .widthIn(min = 256.dp, max = 325.dp)
                        .height(48.dp)
                        .fillMaxWidth(),
                ) {
                    Text(stringResource(string.phone_registration_screen_error_retry_label))
                }
                Spacer(Modifier.height(128.dp))
                Text(
                    text = "To connect your phone number to iMessage, Beeper will send an SMS message to Apple on your behalf.",
                    modifier = Modifier
                        .widthIn(max = 325.dp),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                )
                // The flag is owned by the caller, so its value survives recomposition and changes
                // of state within this screen. Setting it to true before calling
                // onReportABugClicked hides the button on the next recomposition, allowing one
                // report until the caller sets it back to false.
                if (!reportABugClicked.value) {
                    TextButton(
                        onClick = {
                            reportABugClicked.value = true
                            onReportABugClicked()
                        },
                        modifier = Modifier
                            .widthIn(min = 256.dp, max = 326.dp)
                            .height(48.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                    ) {
                        Text(stringResource(string.phone_registration_screen_error_report_bug_label))
                    }
                }
            }
        }
        PhoneRegistrationState.RequestPhonePermission -> {
            // This is set only from onPermissionsResult. Once true, it keeps the settings button
            // in place of the request button until this branch leaves composition.
            var permissionRequestDenied by remember { mutableStateOf(false) }
            // onPermissionsResult receives a map from each permission name to whether it was
            // granted. The grant callback runs only when every entry is true, and a single refusal
            // marks the request as denied.
            val permissionState = rememberMultiplePermissionsState(
                permissions = listOf(
                    Manifest.permission.READ_PHONE_NUMBERS,
                    Manifest.permission.READ_PHONE_STATE
                ),
                onPermissionsResult = { permissionResults ->
                    if (permissionResults.values.all { it }) {
                        onPhoneNumberPermissionGranted()
                    } else {
                        permissionRequestDenied = true
                    }
                }
            )
            // The effect runs on first composition, so if both permissions are already held, the
            // grant callback fires without any dialog. It runs again whenever
            // allPermissionsGranted flips, so an in-app grant reaches
            // onPhoneNumberPermissionGranted both here and through onPermissionsResult.
            LaunchedEffect(permissionState.allPermissionsGranted) {
                if (permissionState.allPermissionsGranted) {
                    onPhoneNumberPermissionGranted()
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(96.dp))
                Text(
                    text = "Unable to connect, please grant Beeper phone permission to try again.",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .widthIn(max = 325.dp),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(55.dp))
                // When shouldShowRationale is true, or a request was denied, the only action
                // offered is opening the app's settings page instead of asking again in-app.
                if (permissionState.shouldShowRationale || permissionRequestDenied) {
                    Button(
                        onClick = {
                            context.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    // The package URI with no fragment points the details screen
                                    // at this app's own entry, where the user can switch the
                                    // permissions on by hand.
                                    data = Uri.fromParts("package", context.packageName, null)
                                }
                            )
                        },
                        modifier = Modifier
                            .widthIn(min = 256.dp, max = 325.dp)
                            .height(48.dp)
                            .fillMaxWidth(),
                    ) {
                        Text(stringResource(string.phone_registration_screen_open_settings_label))
                    }
                } else {
                    // This opens the system permission dialog. The outcome comes back
                    // asynchronously through onPermissionsResult above, which either reports the
                    // grant or switches this button to the settings variant.
                    Button(
                        onClick = { permissionState.launchMultiplePermissionRequest() },
                        modifier = Modifier
                            .widthIn(min = 256.dp, max = 325.dp)
                            .height(48.dp)
                            .fillMaxWidth(),
                    ) {
                        Text(stringResource(string.phone_registration_screen_permission_request_label))
                    }
                }
                Spacer(Modifier.height(17.dp))
                // Skipping is always available here, whatever the permission status, so the user
                // is never stuck on this screen.
                TextButton(
                    onClick = onSkipRegistrationClicked,
                    modifier = Modifier
                        .widthIn(min = 256.dp, max = 325.dp)
                        .height(48.dp)
                        .fillMaxWidth(),
                ) {
                    Text(stringResource(string.phone_registration_screen_permission_retry_label))
                }
                // This matches the onboarding-only change-code action in the connecting and error
                // branches.
                if(isOnboarding) {
                    TextButton(
                        modifier = Modifier
                            .widthIn(min = 256.dp, max = 325.dp)
                            .height(48.dp)
                            .fillMaxWidth(),
                        onClick = onChangeIMessageRegistrationCodeClicked,
                    ) {
                        Text(stringResource(string.phone_registration_screen_permission_change_code_label))
                    }
                }
                // The trailing spacer keeps the column's bottom gap in line with the other
                // branches. This branch has no footer text, though.
                Spacer(Modifier.height(128.dp))
            }
        }
        else -> Unit
    }
}
