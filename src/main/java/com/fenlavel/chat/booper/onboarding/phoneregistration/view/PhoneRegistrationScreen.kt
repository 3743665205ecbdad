/*
 * Top-level registration screen: it wraps the content in the app theme and a Scaffold, then passes
 * the current registration state and every click callback to PhoneRegistrationContent. The only
 * state held here is a remembered report-a-bug flag. The Android context comes from the
 * composition locals.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import registration.PhoneRegistrationState

@Composable
fun PhoneRegistrationScreen(
    state: State<PhoneRegistrationState>,
    onRetryClicked: () -> Unit,
    onSkipRegistrationClicked: () -> Unit,
    onPhoneNumberPermissionGranted: () -> Unit,
    onChangeIMessageRegistrationCodeClicked: () -> Unit,
    onReportABugClicked: () -> Unit,
    isOnboarding: Boolean = true
) {
    val context = LocalContext.current
    // Remembered so the flag keeps its value across recompositions; it is passed down as
    // MutableState so the content can both read and set it.
    val reportABugClicked: MutableState<Boolean> = remember { mutableStateOf(false) }

    BooperTheme {
        Scaffold { contentPadding: PaddingValues ->
            Box(Modifier.fillMaxSize().padding(contentPadding)) {
                // Reading state.value here subscribes this composable to the state, so each new
                // registration state triggers a recomposition.
                PhoneRegistrationContent(
                    state = state.value,
                    reportABugClicked = reportABugClicked,
                    isOnboarding = isOnboarding,
                    onSkipRegistrationClicked = onSkipRegistrationClicked,
                    onChangeIMessageRegistrationCodeClicked = onChangeIMessageRegistrationCodeClicked,
                    onRetryClicked = onRetryClicked,
                    onReportABugClicked = onReportABugClicked,
                    onPhoneNumberPermissionGranted = onPhoneNumberPermissionGranted,
                    context = context
                )
            }
        }
    }
}
