package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.remember
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.CNDDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.CNDRoute
import org.koin.compose.viewmodel.koinViewModel

/**
 * The chat network step's content (destinationStepLambda, the one onboarding step that no other
 * entry lambda draws): it reports its start, finishes onboarding through the shared view model
 * (Home, then the account list when asked) and opens the bug report, as the syncing step does.
 * The entry lambdas construct kind 0 only.
 */
class NavigationDestinationLambda(val kind: Int) : (org.koin.core.scope.Scope, Any, Composer, Int) -> Unit {
    override fun invoke(scope: org.koin.core.scope.Scope, route: Any, composer: Composer, changed: Int) =
        runComposable(composer, 0) { Content(scope, route) }

    @Composable
    fun Content(scope: org.koin.core.scope.Scope, route: Any) {
        route as CNDDestination
        val model = koinViewModel<SharedViewModel>()
        val navigationState = LocalBeeperNavigation.current
        @Suppress("UNCHECKED_CAST")
        CNDRoute(
            model,
            remember(model) { { model.reportOnboardingStepStarted("CND") } },
            remember(model) { { goToAccountList: Boolean -> model.completeOnboarding(goToAccountList) } },
            remember(navigationState) { ProfileNavigationAction(navigationState, 0) as () -> Unit },
        )
    }
}
