/*
 * Renders the onboarding step that checks whether the user has a usable bridge, driven by the
 * state the view model publishes. While the state is Loading or one of the automatic-navigation
 * cases, it shows a spinner with a bug-report button. Once no bridge is usable, it shows
 * ConnectNetworkScreen, whose skip and back actions both finish onboarding. A LaunchedEffect keyed
 * on the state calls finishOnboarding each time the state changes to an automatic-navigation case.
 */
package com.fenlavel.chat.booper.onboarding.cnd

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.connect.ui.ConnectNetworkScreen

@Composable
fun OnboardingCNDScreen(
	state: State<OnboardingCNDState>,
	ownerUsername: String?,
	finishOnboarding: (showReportSuccessDialog: Boolean) -> Unit,
	submitBugReport: () -> Unit,
	logout: () -> Unit,
) {
	when (state.value) {
		// The automatic states still show the spinner because navigation is triggered by the
		// effect below, not during composition.
		OnboardingCNDState.GoToInboxAutomatically, OnboardingCNDState.Loading, is OnboardingCNDState.GoToChatAccountListAutomatically -> {
			Box(
				Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background, RectangleShape),
				contentAlignment = Alignment.Center,
			) {
				CircularProgressIndicator()

				TextButton(
					onClick = { submitBugReport() },
					modifier = Modifier.align(Alignment.BottomCenter).padding(8.dp).safeDrawingPadding(),
					content = OnboardingCNDComposables.screenContent,
				)
			}
		}
		else -> {
			Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background, RectangleShape)) {
				ConnectNetworkScreen(
					userId = ownerUsername,
					isOnboarding = true,
					skipCND = { finishOnboarding(false) },
					logout = logout,
					onBackPressed = { finishOnboarding(false) },
				)
			}
		}
	}
	// Keyed on the state value, so finishOnboarding runs only when the state changes, not on every
	// recomposition.
	LaunchedEffect(state.value) {
		when {
			state.value is OnboardingCNDState.GoToInboxAutomatically -> {
				finishOnboarding(false)
			}
			state.value is OnboardingCNDState.GoToChatAccountListAutomatically -> {
				// This is the only path that passes true for showReportSuccessDialog; all others
				// pass false.
				finishOnboarding(true)
			}
			else -> {
				//Do nothing
			}
		}
	}
}
