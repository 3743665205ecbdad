package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.settings.StorageDestination
import com.fenlavel.chat.booper.ui.navigation.settings.StorageNavRoute

// AuthNavigationGraphBuilder's other kinds (the storage settings route), moved unchanged and kept
// out of the build (excluded.txt): StorageDestination and StorageNavRoute are in no file;
// AuthNavigationGraphBuilder throws for them.
class AuthNavigationGraphBuilderUnbuilt(@JvmField val kind: Int) : (org.koin.core.scope.Scope, Any, Composer, Int) -> Unit {
    override fun invoke(scope: org.koin.core.scope.Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            else -> {
                route as StorageNavRoute
                StorageDestination(composer, 0)
            }
        }
    }
}
