package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksRoute
import org.koin.core.scope.Scope

// NavigationDestinationFactory's last kind (the image packs settings), moved unchanged and kept
// out of the build (excluded.txt): its route's file (StickerDestination.kt) doesn't compile yet;
// NavigationDestinationFactory throws for it until it does.
class NavigationDestinationFactoryUnbuilt(@JvmField val kind: Int) : Function4<Scope, Any, Composer, Int, Unit> {
    override fun invoke(scope: Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            else -> {
                // A route of any other type throws ClassCastException here. ImagePacksRoute takes
                // neither the route nor a model.
                val settingsRoute = route as ImagePacksDestination
                ImagePacksRoute(composer, 0)
            }
        }
    }
}
