/*
 * Renders one of three navigation destinations, chosen by the kind given at construction: 0 shows
 * the signing-in route, 1 the username-picking route, and any other value the image packs route.
 * Both onboarding branches run the same steps in order: read the current ViewModelStoreOwner,
 * fetch the SharedViewModel through its viewModelStore, keep a coroutine scope in the composer's
 * remembered slots, then remember an action callback and a suspend launch callback, and pass them
 * all to the route composable. The composer matches remembered values by position, so these reads
 * must happen in the same order on every recomposition.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.EventRef
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameViaBeeperServicesDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameViaBeeperServicesRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.SigningInDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.SigningInRoute
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksRoute
import lifecycle.LocalOwners
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope

/** Navigation destination factory for onboarding and settings destinations with ViewModel wiring. */
class NavigationDestinationFactory(@JvmField val kind: Int) : Function4<Scope, Any, Composer, Int, Unit> {
    override fun invoke(scope: Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // If the route is of another type, this cast throws ClassCastException, so callers
                // must pair kind 0 with a SigningInDestination.
                val signingInRoute = route as SigningInDestination
                // If the tree provides no owner, this throws, so these destinations can only be
                // shown under a ViewModelStoreOwner.
                val owner = LocalOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = hs.a_2.a(owner)
                val model = hs.b_2.a(SharedViewModel::class, owner.viewModelStore, null, extras, null, pr.b_2.b(composer), null)
                var rememberedScope = composer.rememberedValue()
                // Composer.Empty means the slot was never filled, so the scope is created on first
                // composition and the same instance is reused after that.
                if (rememberedScope === Composer.Empty) {
                    rememberedScope = androidx.compose.runtime.p0_2.h(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                val modelChanged = composer.changedInstance(model)
                var onAction = composer.rememberedValue()
                // The callback is rebuilt when a different model instance arrives, so it never
                // keeps pointing at an old model.
                if (modelChanged || onAction === Composer.Empty) {
                    onAction = EventRef(model, 0)
                    composer.updateRememberedValue(onAction)
                }
                // The non-short-circuit or makes both changedInstance calls run. Each call
                // advances the composer's slot position, and skipping one would misalign every
                // remembered value after it.
                val launchInputsChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(model)
                var onLaunch = composer.rememberedValue()
                if (launchInputsChanged || onLaunch === Composer.Empty) {
                    // The suspend lambda captures the remembered scope and the model, which is why
                    // it is rebuilt whenever either instance changes.
                    onLaunch = suspend { signingInStepAction(coroutineScope, model) }
                    composer.updateRememberedValue(onLaunch)
                }
                // The callbacks come back from the composer as Any, so the casts restore the
                // function types the route expects.
                runComposable(composer, 0) { SigningInRoute(model, onAction as () -> Unit, onLaunch as suspend () -> Unit) }
            }
            1 -> {
                // Kind 1 must be paired with a PickUsernameViaBeeperServicesDestination, or this
                // cast throws.
                val usernameRoute = route as PickUsernameViaBeeperServicesDestination
                val owner = LocalOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = hs.a_2.a(owner)
                val model = hs.b_2.a(SharedViewModel::class, owner.viewModelStore, null, extras, null, pr.b_2.b(composer), null)
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope === Composer.Empty) {
                    rememberedScope = androidx.compose.runtime.p0_2.h(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                val modelChanged = composer.changedInstance(model)
                var onAction = composer.rememberedValue()
                if (modelChanged || onAction === Composer.Empty) {
                    // Reports the 'PickUsername' step as started.
                    onAction = androidx.activity.s(model, 10)
                    composer.updateRememberedValue(onAction)
                }
                // The order of checks differs from kind 0, but both still run, so the slot
                // sequence is the same.
                val launchInputsChanged = composer.changedInstance(model) or composer.changedInstance(coroutineScope)
                var onLaunch = composer.rememberedValue()
                if (launchInputsChanged || onLaunch === Composer.Empty) {
                    onLaunch = suspend { pickUsernameStepAction(coroutineScope, model) }
                    composer.updateRememberedValue(onLaunch)
                }
                // Unlike the signing-in route, this route also receives the destination object
                // itself.
                runComposable(composer, 0) { PickUsernameViaBeeperServicesRoute(usernameRoute, model, onAction as () -> Unit, onLaunch as suspend () -> Unit) }
            }
            else -> {
                // Any kind other than 0 or 1 lands here, and the cast throws unless the route is
                // an ImagePacksDestination.
                val settingsRoute = route as ImagePacksDestination
                // This route takes no model or callbacks, so nothing is remembered in this branch.
                runComposable(composer, 0) { ImagePacksRoute() }
            }
        }
    }
}
