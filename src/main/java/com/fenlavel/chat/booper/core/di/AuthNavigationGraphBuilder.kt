package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.LocalNavigator
import com.fenlavel.chat.booper.ui.navigation.Navigator
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyNavRoute
import com.fenlavel.chat.booper.ui.navigation.settings.StorageDestination
import com.fenlavel.chat.booper.ui.navigation.settings.StorageNavRoute
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Navigation entry content: [kind] 0 renders the device verification route,
 * any other value the storage settings route.
 */
class AuthNavigationGraphBuilder(@JvmField val kind: Int) : (cs.a_2, Any, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: cs.a_2, route: Any, composer: Composer, changed: Int) {
        // Any kind other than 0 takes the storage branch.
        when (kind) {
            0 -> {
                // The cast only enforces the route type. Its value is not passed to
                // VerifyDestination.
                route as VerifyNavRoute
                val navigator: Navigator = composer.consume(LocalNavigator)
                // Fails fast when no ViewModelStoreOwner is provided, because neither view model
                // can be resolved without one.
                val owner = g5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = hs.a_2.a(owner)
                val koinScope = pr.b_2.b(composer)
                val model = hs.b_2.a(SharedViewModel::class, owner.viewModelStore, null, extras, null, koinScope, null) as SharedViewModel
                var rememberedScope = composer.rememberedValue()
                // Composer.Empty marks first composition. The coroutine scope is created once and
                // reused across recompositions.
                if (rememberedScope === Composer.Empty) {
                    rememberedScope = androidx.compose.runtime.p0_2.h(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                // Each lookup needs its own owner and extras, so the owner is looked up a second
                // time for the verify model.
                val verifyOwner = g5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val verifyExtras = hs.a_2.a(verifyOwner)
                val verifyKoinScope = pr.b_2.b(composer)
                val verifyModel = hs.b_2.a(VerifyThisDeviceViewModel::class, verifyOwner.viewModelStore, null, verifyExtras, null, verifyKoinScope, null) as VerifyThisDeviceViewModel
                val verifyChanged = composer.changedInstance(verifyModel)
                var effect = composer.rememberedValue()
                // The effect block is rebuilt only when the verify model instance changes.
                if (verifyChanged || effect === Composer.Empty) {
                    effect = `ComposableSingletons$OnboardingNavigationModuleKt$lambda$634948517$1$1$1`(verifyModel, null)
                    composer.updateRememberedValue(effect)
                }
                // Unit is passed as the fixed third argument.
                androidx.compose.runtime.p0_2.d(composer, effect as (Any?, Any?) -> Any?, Unit)
                val modelChanged = composer.changedInstance(model)
                var modelAction = composer.rememberedValue()
                // Rebuilt only when the shared model instance changes, which keeps the action
                // stable across recompositions.
                if (modelChanged || modelAction === Composer.Empty) {
                    modelAction = androidx.compose.foundation.a_2(model, 10)
                    composer.updateRememberedValue(modelAction)
                }
                val action = modelAction as () -> Any?
                val navigatorChanged = composer.changedInstance(navigator)
                var navigatorAction = composer.rememberedValue()
                // Rebuilt only when the navigator instance changes.
                if (navigatorChanged || navigatorAction === Composer.Empty) {
                    navigatorAction = NavigatorAction(navigator, 0)
                    composer.updateRememberedValue(navigatorAction)
                }
                val navigate = navigatorAction as () -> Any?
                val scopedChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(model)
                var scopedAction = composer.rememberedValue()
                // Depends on both the coroutine scope and the model, so a change to either
                // replaces the remembered block.
                if (scopedChanged || scopedAction === Composer.Empty) {
                    scopedAction = `ComposableSingletons$OnboardingNavigationModuleKt$lambda$634948517$1$4$1`(coroutineScope, model, null)
                    composer.updateRememberedValue(scopedAction)
                }
                // Passes 0 as the change bits, so no parameter state is forwarded.
                VerifyDestination(model, verifyModel, action, navigate, scopedAction as (Any?) -> Any?, composer, 0)
            }
            else -> {
                route as StorageNavRoute
                StorageDestination(composer, 0)
            }
        }
    }
}
