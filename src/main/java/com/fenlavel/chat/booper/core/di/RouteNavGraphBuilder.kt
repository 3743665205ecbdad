package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import appearance.NewAppearanceScreen
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeScreen
import com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedRoute
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import org.koin.compose.viewmodel.koinViewModel

/**
 * The destination is ignored. Callbacks are remembered per model, and per scope where used, so
 * recomposition reuses them until those change.
 */
val enterRecoveryCodeNavigation: @Composable cs.a_2.(EnterRecoveryCodeDestination) -> Unit = { _ ->
    val model = koinViewModel<SharedViewModel>()
    val scope = rememberCoroutineScope()
    EnterRecoveryCodeScreen(
        model,
        remember(model) { androidx.biometric.internal.j(model, 8) },
        remember(scope, model) {
            // Keyed on scope as well because this callback holds it; the third argument is always
            // null.
            `ComposableSingletons$OnboardingNavigationModuleKt$lambda$1093584062$1$2$1`(scope, model, null)
        },
    )
}

/**
 * Same pattern as enterRecoveryCodeNavigation; the destination is ignored.
 */
val getStartedNavigation: @Composable cs.a_2.(GetStartedDestination) -> Unit = { _ ->
    val model = koinViewModel<SharedViewModel>()
    val scope = rememberCoroutineScope()
    GetStartedRoute(
        model,
        remember(model) { androidx.activity.m_2(model, 8) },
        remember(scope, model) {
            `ComposableSingletons$OnboardingNavigationModuleKt$3`(scope, model, null)
        },
    )
}

/**
 * Unlike the onboarding routes, the destination is passed straight to the screen.
 */
val newAppearanceNavigation: @Composable cs.a_2.(NewAppearanceDestination) -> Unit = { route ->
    NewAppearanceScreen(route)
}
