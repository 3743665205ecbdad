/*
 * Provides a composable route for an onboarding step and its serializable destination in the
 * onboarding graph. On entry it reports that the step has started, locks orientation, swallows
 * system back, and sets the shared top bar so that its back action opens the logout dialog. The
 * screen gets the step view model's state and the email from the shared onboarding client state.
 * Finishing clears workers on an activity-scoped view model before calling the caller's finish
 * callback.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.onboarding.LockOrientation
import com.fenlavel.chat.booper.onboarding.LocalProvidersHolder
import com.fenlavel.chat.booper.onboarding.OnboardingTopBarConfig
import com.fenlavel.chat.booper.onboarding.cnd.OnboardingCNDScreen
import com.fenlavel.chat.booper.onboarding.cnd.OnboardingCNDViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Composable
fun CNDRoute(
    sharedViewModel: SharedViewModel,
    onStepStarted: () -> Unit,
    finishOnboarding: (goToAccountList: Boolean) -> Unit,
    navigateToReportBug: () -> Unit,
) {
    // The Unit key runs this once when the route enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        onStepStarted()
    }

    LockOrientation()

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val viewModel: OnboardingCNDViewModel = koinViewModel()

    // This view model is scoped to the hosting context rather than to this destination. The cast
    // throws if that context is not a ViewModelStoreOwner.
    val cndViewModel: ConnectViewModel = koinViewModel(
        viewModelStoreOwner = context as ViewModelStoreOwner
    )

    // Block back navigation while CND is in progress
    BackHandler {}

    // This is passed on as a State object, not unwrapped, so the screen reads the value itself.
    val state = viewModel.state.collectAsState()
    val clientState by sharedViewModel.onboardingClientState.collectAsState()

    val providersHolder = LocalProvidersHolder.current
    LaunchedEffect(Unit) {
        providersHolder.configState.value = OnboardingTopBarConfig(
            showBack = true,
            onBack = { providersHolder.showLogoutDialog() },
        )
    }

    OnboardingCNDScreen(
        state = state,
        ownerUsername = clientState.email,
        finishOnboarding = { goToAccountList: Boolean ->
            scope.launch {
                // Both calls run in order inside one coroutine, so finishOnboarding runs only
                // after clearCNDWorkers returns.
                cndViewModel.clearCNDWorkers()
                finishOnboarding(goToAccountList)
            }
        },
        submitBugReport = navigateToReportBug,
        logout = { providersHolder.showLogoutDialog() },
    )
}

@Serializable
data object CNDDestination : NavigationRoute {
    override val graph = NavigationGraph.ONBOARDING
}
