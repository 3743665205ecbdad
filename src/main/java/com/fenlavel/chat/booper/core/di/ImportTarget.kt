/*
 * Supplies the composable content for the notification permission route. invoke enters composition
 * through runComposable, and Content picks its body by mode. In mode 0, Content resolves
 * SharedViewModel from the current ViewModelStoreOwner through Koin. It then remembers a callback
 * and a suspend action tied to that instance and hands all three to NotificationPermissionRoute.
 * Every other mode throws IllegalArgumentException as soon as Content runs, so only mode 0 can be
 * composed.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.biometric.internal.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionRoute
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * The notification permission step's content (the entry lambda OnboardingNavigationModule names
 * NavigationDestinationBuilder(0)); any other mode is out of the build
 * (NavigationDestinationBuilderUnbuilt.kt).
 */
class NavigationDestinationBuilder(private val mode: Int) : (org.koin.core.scope.Scope, Any, Composer, Int) -> Unit {
    /**
     * The incoming changed flags are not forwarded; runComposable always receives 0.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, route: Any, composer: Composer, changed: Int) =
        runComposable(composer, 0) { Content(scope, route) }

    @Composable
    fun Content(
        scope: org.koin.core.scope.Scope,
        route: Any,
    ) {
        when (mode) {
            // Mode 0 is the notification permission step, backed by the shared view model.
            0 -> {
                // Throws IllegalStateException when the composition provides no
                // ViewModelStoreOwner, because the view model needs a store to live in.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // Resolving in the owner's store returns the same instance across recompositions
                // and to other screens under that owner. The nulls leave key, qualifier and
                // parameters unset.
                val viewModel = resolveViewModel(
                    SharedViewModel::class,
                    viewModelStoreOwner.viewModelStore,
                    null,
                    defaultExtras(viewModelStoreOwner),
                    null,
                    currentKoinScope(),
                    null,
                )

                val coroutineScope = rememberCoroutineScope()
                // Keyed on viewModel, so the callback is rebuilt only when a different view model
                // instance is resolved.
                val callback = remember(viewModel) { f_2(viewModel, 9) as () -> Unit }
                // Keyed on both the coroutine scope and the view model. The suspend lambda defers
                // notificationPermissionStepAction until the route invokes it.
                val onPermissionResponse = remember(coroutineScope, viewModel) {
                    suspend { notificationPermissionStepAction(coroutineScope, viewModel) }
                }
                NotificationPermissionRoute(viewModel, callback, onPermissionResponse)
            }
            else -> throw IllegalArgumentException("NavigationDestinationBuilder: mode $mode is out of the build (NavigationDestinationBuilderUnbuilt.kt)")
        }
    }
}
