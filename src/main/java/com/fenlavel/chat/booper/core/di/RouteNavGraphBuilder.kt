/*
 * Supplies the composable content for three navigation destinations and a dispatcher that picks
 * one by an integer kind. The two onboarding entries each resolve a SharedViewModel through Koin
 * and remember a coroutine scope. They hand their route a step-started callback and a suspend step
 * action built from that scope and model. RouteNavGraphBuilder returns a four-argument function
 * that runs inside runComposable with the given composer. It casts the untyped route to the
 * destination type for its kind and calls the matching entry with the Koin scope as receiver.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.fenlavel.chat.booper.settings.appearance.NewAppearanceSettingsScreen
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedRoute
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import org.koin.compose.viewmodel.koinViewModel

/**
 * The destination argument is ignored. remember(model) keeps the start callback the same object
 * across recompositions until a different model instance arrives.
 */
val enterRecoveryCodeNavigation: @Composable org.koin.core.scope.Scope.(EnterRecoveryCodeDestination) -> Unit = { _ ->
    val model = koinViewModel<SharedViewModel>()
    val scope = rememberCoroutineScope()
    EnterRecoveryCodeRoute(
        model,
        remember(model) { { model.reportOnboardingStepStarted("EnterRecoveryCode") } },
        remember(scope, model) {
            // Keyed on scope as well because this callback holds it.
            suspend { enterRecoveryCodeStepAction(scope, model) }
        },
    )
}

/**
 * This has the same shape as the recovery-code entry and also ignores its destination. Only the
 * reported step name and the suspend action differ.
 */
val getStartedNavigation: @Composable org.koin.core.scope.Scope.(GetStartedDestination) -> Unit = { _ ->
    val model = koinViewModel<SharedViewModel>()
    val scope = rememberCoroutineScope()
    GetStartedRoute(
        model,
        remember(model) { { model.reportOnboardingStepStarted("GetStarted") } },
        remember(scope, model) {
            // The get-started step's next route (syncingStepAction names it "GetStarted").
            suspend { syncingStepAction(scope, model) }
        },
    )
}

/**
 * Unlike the onboarding entries, this one passes the destination itself to the screen and resolves
 * no view model. Its back action is the pop of whatever saver LocalComposeStateSaver provides at
 * this point in the composition.
 */
val newAppearanceNavigation: @Composable org.koin.core.scope.Scope.(NewAppearanceDestination) -> Unit = { route ->
    NewAppearanceSettingsScreen(route, LocalComposeStateSaver.current::pop)
}

/**
 * The step contents by the index the entry lambdas name them with (OnboardingNavigationModule):
 * 0 enters the recovery code, 1 gets started, any other the new appearance settings.
 */
fun RouteNavGraphBuilder(kind: Int): (org.koin.core.scope.Scope, Any, Composer, Int) -> Unit = { scope, route, composer, _ ->
    runComposable(composer, 0) {
        // kind is fixed when the builder is created, while the route arrives untyped on each call
        // and the trailing Int is unused. A mismatch such as kind 1 with an
        // EnterRecoveryCodeDestination fails the cast with a ClassCastException. Any kind other
        // than 0 or 1 expects a NewAppearanceDestination.
        when (kind) {
            0 -> enterRecoveryCodeNavigation(scope, route as EnterRecoveryCodeDestination)
            1 -> getStartedNavigation(scope, route as GetStartedDestination)
            else -> newAppearanceNavigation(scope, route as NewAppearanceDestination)
        }
    }
}
