/*
 * Renders one of three navigation destinations inside a composition. For the launch route it
 * gathers the navigation state saver, a shared view model resolved through the current view-model
 * store and Koin scope, the context and a remembered coroutine scope. It wraps these in three
 * remembered callbacks, rebuilt only when their inputs change, and hands them to LaunchRoute. The
 * other two routes cast the route and show a fixed screen.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, org.koin.core.annotation.KoinInternalApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import lifecycle.LocalOwners
import app.chat.util.ChatUtils
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.ComposeStateSaverHolder
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutScreen
import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination
import kotlinx.coroutines.CoroutineScope
import scope.ScopeProvider
import org.koin.core.scope.Scope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Navigation entry content for the launch, logging-out and appearance
 * routes; [kind] selects which route is shown.
 */
class NavigationBuilder(val kind: Int) : Function4<Scope, Any, Composer, Int, Unit> {
    /**
     * Each kind casts the route to the type it expects, so a route of another class throws
     * ClassCastException before anything is drawn.
     */
    override fun invoke(scope: Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                route as LaunchDestination
                // A missing or wrongly typed navigation state makes this read throw.
                val navigationState = composer.consume(ComposeStateSaverHolder.stateSaver)
                val owner = LocalOwners.current(composer)
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = defaultExtras(owner)
                val koinScope = ScopeProvider.currentScope(composer)
                // Resolves SharedViewModel in the owner's store with the current Koin scope, so
                // entries under the same owner share one instance.
                val model = resolveViewModel(
                    SharedViewModel::class,
                    owner.viewModelStore,
                    null,
                    extras,
                    null,
                    koinScope,
                    null,
                )
                val context = composer.consume(LocalContext)
                // Composer.Empty marks a slot that has never been written. Each callback below is
                // rebuilt when its slot is still empty or an input it captures has changed.
                val empty = Composer.Empty
                // Remembered so the same coroutine scope lasts across recompositions and is not
                // rebuilt (the composition's scope, as rememberCoroutineScope keeps it).
                val coroutineScope: CoroutineScope = runComposable(composer, 0) { rememberCoroutineScope() }
                // Each rememberedValue call reads the next slot in this group, so the three
                // callbacks must be read and updated in this same order on every composition.
                val modelChanged = composer.changedInstance(model)
                var onLaunch = composer.rememberedValue()
                if (modelChanged || onLaunch === empty) {
                    // The launch step reports its start, as each onboarding step does.
                    onLaunch = { model.reportOnboardingStepStarted("Launch") }
                    composer.updateRememberedValue(onLaunch)
                }
                val stateChanged = composer.changedInstance(navigationState)
                var onNavigate = composer.rememberedValue()
                if (stateChanged || onNavigate === empty) {
                    onNavigate = SettingsNavigationAction(navigationState, 0)
                    composer.updateRememberedValue(onNavigate)
                }
                // The non-short-circuit or makes all three changedInstance calls run every time.
                // Each one records its input in the composition, so skipping one would shift the
                // slots read after it.
                val signOutInputsChanged = composer.changedInstance(model) or
                    composer.changedInstance(context) or
                    composer.changedInstance(coroutineScope)
                var onSignOut = composer.rememberedValue()
                if (signOutInputsChanged || onSignOut === empty) {
                    onSignOut = SignOutAction(model, context, coroutineScope)
                    composer.updateRememberedValue(onSignOut)
                }
                runComposable(composer, 0) {
                    LaunchRoute(
                        onLaunch as () -> Unit,
                        onNavigate as () -> Unit,
                        onSignOut as () -> Unit,
                    )
                }
            }
            1 -> {
                route as LoggingOutDestination // unused
                runComposable(composer, 0) { LoggingOutScreen() }
            }
            else -> {
                route as AppearanceDestination
                runComposable(composer, 0) { ChatUtils.SettingsScreen() }
            }
        }
    }
}
