package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import profile.ErrorLoadingProfileContent

// NavigationGraphBuilder's kinds other than 0 (the dev tools route), moved unchanged and kept out of
// the build (excluded.txt): `profile.ErrorLoadingProfileContent` is in no file; NavigationGraphBuilder
// throws for them until it is.
class NavigationGraphBuilderUnbuilt(@JvmField val kind: Int) : (org.koin.core.scope.Scope, Any, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: org.koin.core.scope.Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            else -> {
                // The cast only checks the type. The route's value is not used, and the content
                // ignores it.
                route as DevToolsDestination
                ErrorLoadingProfileContent(composer, 0)
            }
        }
    }
}
