/*
 * Shows the onboarding sync screen, driven by the sync view model's state flow, and moves to the
 * next route once that state becomes Done. Back presses are swallowed, and the screen's
 * recovery-code and bug-report actions go straight to the caller's navigation lambdas.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.viewmodel.koinViewModel
import com.fenlavel.chat.booper.onboarding.login.SyncingScreen
import com.fenlavel.chat.booper.onboarding.syncing.SyncingState
import com.fenlavel.chat.booper.onboarding.syncing.SyncingViewModel
import com.fenlavel.chat.booper.onboarding.LockOrientation
import androidx.activity.compose.BackHandler
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Composable
fun SyncingRoute(
    onStepStarted: () -> Unit,
    navigateToNextRoute: suspend () -> Unit,
    navigateToReportBug: () -> Unit,
    navigateToEnterRecoveryCode: () -> Unit,
) {
    // Keyed on Unit, this runs once when the route enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        onStepStarted()
    }
    LockOrientation()
    val viewModel: SyncingViewModel = koinViewModel()
    val state by viewModel.syncState.collectAsState()
    // Restarts on every new state, and a navigation that is still suspended is cancelled if the
    // state changes again first.
    LaunchedEffect(state) {
        if (state is SyncingState.Done) {
            navigateToNextRoute()
        }
    }
    // Consume back presses while syncing.
    BackHandler(
        onBack = {},
    )
    SyncingScreen(
        state = state,
        onManualRecoveryCodeClicked = navigateToEnterRecoveryCode,
        submitBugReport = navigateToReportBug,
    )
}

@Serializable
data object SyncingDestination : NavigationRoute {
    /**
     * Places this destination in the onboarding graph.
     */
    override val graph = NavigationGraph.ONBOARDING
}
