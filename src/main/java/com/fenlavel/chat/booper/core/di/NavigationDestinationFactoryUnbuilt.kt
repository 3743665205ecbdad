package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameViaBeeperServicesDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameViaBeeperServicesRoute
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksRoute
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope

// NavigationDestinationFactory's kind 1 (the username picker via the services) and its last kind
// (the image packs settings), moved unchanged and kept out of the build (excluded.txt): their
// routes' files (PickUsernameDestination.kt, StickerDestination.kt) don't compile yet;
// NavigationDestinationFactory throws for them until they do.
class NavigationDestinationFactoryUnbuilt(@JvmField val kind: Int) : Function4<Scope, Any, Composer, Int, Unit> {
    override fun invoke(scope: Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            1 -> {
                val usernameRoute = route as PickUsernameViaBeeperServicesDestination
                val owner = g5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = hs.a_2.a(owner)
                val model = hs.b_2.a(SharedViewModel::class, owner.viewModelStore, null, extras, null, pr.b_2.b(composer), null) as SharedViewModel
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope === Composer.Empty) {
                    rememberedScope = androidx.compose.runtime.p0_2.h(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                val modelChanged = composer.changedInstance(model)
                var onAction = composer.rememberedValue()
                if (modelChanged || onAction === Composer.Empty) {
                    onAction = androidx.activity.s(model, 10)
                    composer.updateRememberedValue(onAction)
                }
                val launchInputsChanged = composer.changedInstance(model) or composer.changedInstance(coroutineScope)
                var onLaunch = composer.rememberedValue()
                if (launchInputsChanged || onLaunch === Composer.Empty) {
                    onLaunch = `ComposableSingletons$OnboardingNavigationModuleKt$4`(model, coroutineScope, null)
                    composer.updateRememberedValue(onLaunch)
                }
                // Shifting right by 3 and masking with 0xe moves the route's change bits from slot
                // 1 of this call into slot 0, for usernameRoute.
                PickUsernameViaBeeperServicesRoute(usernameRoute, model, onAction as () -> Unit, onLaunch as suspend () -> Unit, composer, (changed shr 3) and 0xe)
            }
            else -> {
                // A route of any other type throws ClassCastException here. ImagePacksRoute takes
                // neither the route nor a model.
                val settingsRoute = route as ImagePacksDestination
                ImagePacksRoute(composer, 0)
            }
        }
    }
}
