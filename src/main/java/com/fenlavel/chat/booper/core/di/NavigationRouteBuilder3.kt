package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameToRegisterViaSdkDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameToRegisterViaSdkRoute
import org.koin.compose.viewmodel.koinViewModel

/**
 * The username step's content when the SDK registers the new user: the shared view model comes
 * from the view model store owner in composition; the step reports its start and, once the user is
 * registered, moves on to the next onboarding route.
 */
val pickUsernameViaSdkNavigation: @Composable org.koin.core.scope.Scope.(PickUsernameToRegisterViaSdkDestination) -> Unit = { route ->
    val model = koinViewModel<SharedViewModel>()
    val scope = rememberCoroutineScope()
    PickUsernameToRegisterViaSdkRoute(
        route,
        model,
        remember(model) { { model.reportOnboardingStepStarted("PickUsername") } },
        remember(scope, model) { suspend { getStartedStepAction(scope, model) } },
    )
}

/**
 * Navigation entry content: [index] 0 renders the username step of an account the SDK registers;
 * the other kind, the sender appearance settings, is out (NavigationRouteBuilder3Unbuilt.kt).
 */
class NavigationRouteBuilder3(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (index) {
            0 -> runComposable(o2 as Composer, 0) { pickUsernameViaSdkNavigation(o as org.koin.core.scope.Scope, o1 as PickUsernameToRegisterViaSdkDestination) }
            else -> throw IllegalArgumentException("NavigationRouteBuilder3: kind $index's route is out of the build (NavigationRouteBuilder3Unbuilt.kt)")
        }
        return Unit
    }
}
