package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameDestinationKt
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameRoute
import com.fenlavel.chat.booper.ui.navigation.settings.SenderAppearanceDestination
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

class NavigationRouteBuilder3(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (index) {
            0 -> {
                val route = o1 as PickUsernameRoute
                val composer = o2 as Composer
                val changed = o3 as Int
                // Throws when no owner is in composition, so this route must render under a
                // ViewModelStoreOwner.
                val owner = g5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = hs.a_2.a(owner)
                val koinScope = pr.b_2.b(composer)
                // Resolved against the owner's store, with extras taken from the owner and the
                // Koin scope of the composition.
                val model = hs.b_2.a(SharedViewModel::class, owner.viewModelStore, null, extras, null, koinScope, null) as SharedViewModel
                // Remembered slots are read in call order. Adding, removing or reordering one
                // shifts every later slot.
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope === Composer.Empty) {
                    // Created only on first composition, so the same scope outlives
                    // recompositions.
                    rememberedScope = androidx.compose.runtime.p0_2.h(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                // Callbacks are recreated only when the view model or the coroutine scope changes
                val modelChanged = composer.changedInstance(model)
                // The callback is rebuilt only when the view model instance changes.
                var rememberedCallback = composer.rememberedValue()
                if (modelChanged || rememberedCallback === Composer.Empty) {
                    rememberedCallback = androidx.biometric.internal.ui.d_2(model, 8)
                    composer.updateRememberedValue(rememberedCallback)
                }
                val callback = rememberedCallback as () -> Unit
                // Non-short-circuit `or` makes both checks always run, which keeps the composer's
                // slot reads in a fixed order.
                val callbackInputsChanged = composer.changedInstance(model) or composer.changedInstance(coroutineScope)
                var rememberedSuspendCallback = composer.rememberedValue()
                if (callbackInputsChanged || rememberedSuspendCallback === Composer.Empty) {
                    rememberedSuspendCallback = `ComposableSingletons$OnboardingNavigationModuleKt$2`(model, coroutineScope, null)
                    composer.updateRememberedValue(rememberedSuspendCallback)
                }
                // Shifting right by 3 and masking 0xe moves the route's flags from bits 4–6 to
                // bits 1–3, its first-parameter slot. For example, 0x20 becomes 4.
                PickUsernameDestinationKt.PickUsernameDestination(route, model, callback, rememberedSuspendCallback as Function1<*, *>, composer, (changed shr 3) and 0xe)
                return Unit
            }
            else -> {
                val route = o1 as SenderAppearanceDestination
                val composer = o2 as Composer
                val changed = o3 as Int
                // Same flag shift as the other branch: the route's bits 4–6 become bits 1–3.
                mb_2.a(route, composer, (changed shr 3) and 0xe)
                return Unit
            }
        }
    }
}
