/*
 * Adds MaterialColorSchemeDestination to the builder passed to invoke. The content comes from a
 * ScopedPanelRenderer bound to the Koin scope, the key comes from ToStringFunction.ALTERNATE, and
 * the metadata passes through unchanged.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.MaterialColorSchemeDestination
import org.koin.core.scope.Scope

class SettingsRouteRegistrar(
    val metadata: Map<String, Any>,
    val scope: Scope,
) : (p7.h_2) -> Unit {
    override fun invoke(route: p7.h_2) {
        val renderer = ScopedPanelRenderer(scope)
        // 2040161391 is the group key of the entry's composable content.
        val content = composableLambdaInstance(2040161391, true, renderer)
        val contentKey = ToStringFunction.ALTERNATE
        route.a(MaterialColorSchemeDestination::class, contentKey, metadata, content)
    }
}
