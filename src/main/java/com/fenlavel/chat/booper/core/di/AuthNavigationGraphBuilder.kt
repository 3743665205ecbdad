package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.LocalNavigator
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyRoute
import org.koin.compose.viewmodel.koinViewModel

/**
 * The device verification step: both view models come from the view model store owner in
 * composition (the shared one and this device's verification); the recovery code step is pushed
 * when the user takes it instead, and a verified device goes on to the next onboarding route.
 */
val verifyNavigation: @Composable org.koin.core.scope.Scope.(VerifyDestination) -> Unit = { _ ->
    val navigator = LocalNavigator.current
    val model = koinViewModel<SharedViewModel>()
    val scope = rememberCoroutineScope()
    val verifyModel = koinViewModel<VerifyThisDeviceViewModel>()
    VerifyRoute(
        model,
        verifyModel,
        remember(model) { { model.reportOnboardingStepStarted("Verify") } },
        remember(navigator) { { navigator.push(EnterRecoveryCodeDestination) } },
        remember(scope, model) { suspend { verifyNavigationAction(scope, model) } },
    )
}

/**
 * Navigation entry content: [kind] 0 renders the device verification route; the other kind, the
 * storage settings route, is in no file (AuthNavigationGraphBuilderUnbuilt.kt).
 */
class AuthNavigationGraphBuilder(@JvmField val kind: Int) : (org.koin.core.scope.Scope, Any, Composer, Int) -> Unit {
    override fun invoke(scope: org.koin.core.scope.Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> runComposable(composer, 0) { verifyNavigation(scope, route as VerifyDestination) }
            else -> throw IllegalArgumentException("AuthNavigationGraphBuilder: kind $kind's route is out of the build (AuthNavigationGraphBuilderUnbuilt.kt)")
        }
    }
}
