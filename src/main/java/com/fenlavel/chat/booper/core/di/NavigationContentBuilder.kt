/*
 * Supplies three composable bodies chosen by kind, each checking its receiver and route with casts
 * that throw ClassCastException on a mismatch. Kind 0 renders BeeperNavigationHost with the
 * navigation state read from LocalBeeperNavigationState. Kind 1 calls d0_2.d. Any other kind draws
 * content for a failed image load inside a SubcomposeAsyncImageScope.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationHost
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.NavigationHostDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SettingsTabDestination
import org.koin.core.scope.Scope

@OptIn(InternalComposeApi::class)
class NavigationContentBuilder(val kind: Int) : Function4<Any, Any, Composer, Int, Unit> {
    override fun invoke(receiver: Any, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                receiver as Scope
                route as NavigationHostDestination
                // The route is cast only to check its type; the host takes the state read through
                // composer.consume, not the route.
                BeeperNavigationHost(composer.consume(LocalBeeperNavigationState) as BeeperNavigationState, composer, 0)
            }
            1 -> {
                receiver as Scope
                route as SettingsTabDestination
                androidx.activity.compose.d0_2.d(composer, 0)
            }
            else -> {
                receiver as SubcomposeAsyncImageScope
                route as AsyncImagePainter.State.Error
                // Masking with 0x81 keeps bits 0 and 7, and only the value 128 (bit 7 set, bit 0
                // clear) lets the composer skip. So changed = 128 can skip, while changed = 0 or
                // 129 always runs.
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    v9_2.b(
                        i1.d0_2.a(), null, null,
                        (composer.consume(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).w,
                        composer, 48, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
