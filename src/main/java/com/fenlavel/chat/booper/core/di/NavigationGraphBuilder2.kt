/*
 * Builds the composable body for a destination chosen by variant, and only variant 0 renders
 * SyncingRoute. It reads the navigation state and a SharedViewModel from the composition, then
 * remembers a coroutine scope and four callbacks in the composer's slot table before handing them
 * to SyncingRoute. Each remembered value is read back by position, so the remember blocks must run
 * in the same order on every composition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.ComposeStateSaverHolder
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.ui.navigation.onboarding.SyncingDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.SyncingRoute
import lifecycle.LocalOwners
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function4
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope

class NavigationGraphBuilder2(
    val variant: Int,
) : Function4<Scope, Any, Composer, Int, Unit> {
    override fun invoke(a: Scope, b: Any, c: Composer, e: Int) {
        // variant 0 renders the syncing screen; the stickers screen of any other value is out of
        // the build. b must match that destination, or the cast throws ClassCastException.
        when (variant) {
            0 -> {
                b as SyncingDestination
                // The profile and onboarding callbacks built below both use this navigation state.
                val navigationState: BeeperNavigationState = c.consume(ComposeStateSaverHolder.localNavigationState)
                // Without an owner in the composition there is no store for the view model, so
                // composition fails here.
                val viewModelStoreOwner = LocalOwners.current(c) ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = hs.a_2.a(viewModelStoreOwner)
                val koinScope = pr.b_2.b(c)
                // The view model is looked up in the owner's store with no key, qualifier or
                // parameters, using the extras and Koin scope read just above.
                val viewModel = hs.b_2.a(
                    SharedViewModel::class,
                    viewModelStoreOwner.viewModelStore,
                    /* key = */ null,
                    extras,
                    /* qualifier = */ null,
                    koinScope,
                    /* parameters = */ null,
                )

                var scopeValue = c.rememberedValue()
                // Composer.Empty marks a slot that was never filled, so the scope is made once
                // and, having no key, is kept for the life of this group.
                if (scopeValue === Composer.Empty) {
                    scopeValue = androidx.compose.runtime.p0_2.h(EmptyCoroutineContext, c)
                    c.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as CoroutineScope

                val viewModelChanged = c.changedInstance(viewModel)
                var viewModelActionValue = c.rememberedValue()
                // The callback is rebuilt when a different view model instance arrives, so it
                // never holds a stale one.
                if (viewModelChanged || viewModelActionValue === Composer.Empty) {
                    // The syncing step reports its start, as each onboarding step does.
                    viewModelActionValue = { viewModel.reportOnboardingStepStarted("Syncing") }
                    c.updateRememberedValue(viewModelActionValue)
                }
                val viewModelAction = viewModelActionValue as () -> Unit

                // The non-short-circuit or makes both changedInstance calls run every time, which
                // keeps the slot reads that follow in step.
                val lambdaInputsChanged = c.changedInstance(scope) or c.changedInstance(viewModel)
                var onboardingLambdaValue = c.rememberedValue()
                if (lambdaInputsChanged || onboardingLambdaValue === Composer.Empty) {
                    onboardingLambdaValue = suspend { syncingStatusAction(scope, viewModel) }
                    c.updateRememberedValue(onboardingLambdaValue)
                }
                val onboardingLambda = onboardingLambdaValue as suspend () -> Unit

                val profileStateChanged = c.changedInstance(navigationState)
                var profileActionValue = c.rememberedValue()
                if (profileStateChanged || profileActionValue === Composer.Empty) {
                    profileActionValue = ProfileNavigationAction(navigationState, 0)
                    c.updateRememberedValue(profileActionValue)
                }
                val profileNavigationAction = profileActionValue as () -> Unit

                // navigationState is checked a second time because each changedInstance call
                // compares against its own slot.
                val onboardingStateChanged = c.changedInstance(navigationState)
                var onboardingActionValue = c.rememberedValue()
                if (onboardingStateChanged || onboardingActionValue === Composer.Empty) {
                    onboardingActionValue = OnboardingNavigationAction(navigationState, 0)
                    c.updateRememberedValue(onboardingActionValue)
                }
                val onboardingNavigationAction = onboardingActionValue as () -> Unit

                // SyncingRoute gets the step-start report, the suspend syncing action and the two
                // navigation callbacks, in that order.
                runComposable(c, 0) { SyncingRoute(viewModelAction, onboardingLambda, profileNavigationAction, onboardingNavigationAction) }
            }

            else -> throw IllegalArgumentException("NavigationGraphBuilder2: variant $variant's screen is out of the build (NavigationGraphBuilder2Unbuilt.kt)")
        }
    }
}
