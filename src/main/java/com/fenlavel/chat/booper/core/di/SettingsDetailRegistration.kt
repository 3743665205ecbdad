/*
 * Each invoke builds a tracked composable lambda around SettingsDetailContent with the captured
 * scope. It passes that lambda, TopLevelSettingsDestination and the metadata to the module's a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination

class SettingsDetailRegistration(
    val metadata: Map<String, Any>,
    val scope: org.koin.core.scope.Scope
) : Function1<p7.h_2, Unit> {
    override fun invoke(module: p7.h_2) {
        val content = composableLambdaInstance(2040161391, true, SettingsDetailContent(scope))
        // routeKeyMapperAlt yields the same toString key as routeKeyMapper, since invoke ignores
        // mapperType.
        module.a(
            TopLevelSettingsDestination::class,
            ToStringMapperSettings.routeKeyMapperAlt,
            metadata,
            content
        )
    }
}
