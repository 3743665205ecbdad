/*
 * Builds the recovery code generation screen for kind 0. It gets the shared view model from the
 * current owner, keeps a coroutine scope and two callbacks in the composer's remembered slots, and
 * passes them with the route to RecoveryCodeGenerationNavRoute. Every other kind throws
 * IllegalArgumentException.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.shared.SharedViewModel
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationNavRoute
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import lifecycle.LocalOwners

/**
 * Navigation entry content: [kind] 0 renders the recovery code generation route; the dev tools
 * route of any other value is out of the build.
 */
class NavigationGraphBuilder(@JvmField val kind: Int) : (org.koin.core.scope.Scope, Any, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: org.koin.core.scope.Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val navRoute = route as RecoveryCodeGenerationDestination
                // A missing owner stops composition here, because the model lookup below needs the
                // owner's view model store and extras.
                val owner = LocalOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = hs.a_2.a(owner)
                val koinScope = pr.b_2.b(composer)
                val model = hs.b_2.a(SharedViewModel::class, owner.viewModelStore, null, extras, null, koinScope, null)
                var rememberedScope = composer.rememberedValue()
                // Composer.Empty marks a slot that was never written, so the scope is made once on
                // first composition and reused on every later pass.
                if (rememberedScope === Composer.Empty) {
                    rememberedScope = androidx.compose.runtime.p0_2.h(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                val modelChanged = composer.changedInstance(model)
                var modelAction = composer.rememberedValue()
                // The start report callback is rebuilt only when the model instance changes, so
                // the route sees the same lambda across recompositions.
                if (modelChanged || modelAction === Composer.Empty) {
                    // The recovery code step reports its start, as each onboarding step does.
                    modelAction = { model.reportOnboardingStepStarted("RecoveryCodeGeneration") }
                    composer.updateRememberedValue(modelAction)
                }
                val action = modelAction as () -> Any?
                val scopedChanged = composer.changedInstance(model) or composer.changedInstance(coroutineScope)
                var scopedAction = composer.rememberedValue()
                // This suspend callback depends on both the model and the scope, so a change in
                // either one replaces it.
                if (scopedChanged || scopedAction === Composer.Empty) {
                    scopedAction = suspend { recoveryCodeStepAction(coroutineScope, model) }
                    composer.updateRememberedValue(scopedAction)
                }
                // Shifting three bits right and masking with 14 moves this entry's route flags
                // into the first slot of the route composable, so 32 becomes 4.
                runComposable(composer, changed shr 3 and 14) { RecoveryCodeGenerationNavRoute(navRoute, model, action as () -> Unit, scopedAction as suspend () -> Unit) }
            }
            else -> throw IllegalArgumentException("NavigationGraphBuilder: kind $kind's screen is out of the build (NavigationGraphBuilderUnbuilt.kt)")
        }
    }
}
