@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.foundation.lazy.layout.s1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.chat.util.ChatUtils
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.ComposeStateSaverHolder
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutScreen
import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Navigation entry content for the launch, logging-out and appearance
 * routes; [kind] selects which route is shown.
 */
class NavigationBuilder(val kind: Int) : Function4<Scope, Any, Composer, Int, Unit> {
    /**
     * route must match kind; a wrong type fails at the cast with ClassCastException.
     */
    override fun invoke(scope: Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                route as LaunchDestination
                // A missing or wrongly typed navigation state makes this cast throw.
                val navigationState = composer.consume(ComposeStateSaverHolder.stateSaver) as BeeperNavigationState
                // Without a ViewModelStoreOwner in the composition this fails at once.
                val owner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = defaultExtras(owner)
                val koinScope = currentKoinScope()
                // The model comes from the owner's store, so entries with the same owner share one
                // instance.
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
                val empty = Composer.Empty
                // Remembered so the same coroutine scope lasts across recompositions and is not
                // rebuilt.
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope === empty) {
                    rememberedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                val modelChanged = composer.changedInstance(model)
                var onLaunch = composer.rememberedValue()
                // The callback is rebuilt only when the model instance changes.
                if (modelChanged || onLaunch === empty) {
                    onLaunch = s1_2(model, 8)
                    composer.updateRememberedValue(onLaunch)
                }
                val stateChanged = composer.changedInstance(navigationState)
                var onNavigate = composer.rememberedValue()
                if (stateChanged || onNavigate === empty) {
                    onNavigate = SettingsNavigationAction(navigationState, 0)
                    composer.updateRememberedValue(onNavigate)
                }
                // The eager or makes all three changedInstance calls run on every composition, so
                // the slot order stays the same.
                val signOutInputsChanged = composer.changedInstance(model) or
                    composer.changedInstance(context) or
                    composer.changedInstance(coroutineScope)
                var onSignOut = composer.rememberedValue()
                if (signOutInputsChanged || onSignOut === empty) {
                    onSignOut = SignOutAction(model, context, coroutineScope)
                    composer.updateRememberedValue(onSignOut)
                }
                // The final 0 passes no change flags to LaunchRoute.
                LaunchRoute(
                    onLaunch as () -> Unit,
                    onNavigate as () -> Unit,
                    onSignOut as () -> Unit,
                    composer,
                    0,
                )
            }
            1 -> {
                route as LoggingOutDestination // unused
                LoggingOutScreen(composer, 0)
            }
            else -> {
                route as AppearanceDestination
                ChatUtils.SettingsScreen(composer, 0)
            }
        }
    }
}
