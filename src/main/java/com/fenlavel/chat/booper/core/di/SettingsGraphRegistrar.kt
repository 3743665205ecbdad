/*
 * Adds DevToolsDestination to the builder passed to invoke. A DevToolsContentRenderer bound to the
 * Koin scope becomes tracked composable content, with ToStringMapperA.secondary as its content key
 * and the metadata unchanged.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import org.koin.core.scope.Scope

class SettingsGraphRegistrar(
    val metadata: Map<String, Any>,
    val scope: Scope,
) : (p7.h_2) -> Unit {
    override fun invoke(graphBuilder: p7.h_2) {
        val renderer = DevToolsContentRenderer(scope)
        // 2040161391 is the group key of the entry's composable content.
        val content = composableLambdaInstance(2040161391, true, renderer)
        val contentKey = ToStringMapperA.secondary
        graphBuilder.a(DevToolsDestination::class, contentKey, metadata, content)
    }
}
