/*
 * Each invoke wraps a ScopedSettingsContent, which draws the notification keywords entry, in a
 * tracked composable lambda. It passes that lambda with NotificationKeywordsDestination, a
 * toString key mapper and the metadata to the module's a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.NotificationKeywordsDestination

class SettingsHomeRegistration(
    val metadata: Map<String, Any>,
    val scope: org.koin.core.scope.Scope
) : Function1<p7.h_2, Unit> {
    override fun invoke(module: p7.h_2) {
        val content = composableLambdaInstance(2040161391, true, ScopedSettingsContent(scope))
        module.a(
            NotificationKeywordsDestination::class,
            ToStringMapperSettings.routeKeyMapperAlt,
            metadata,
            content
        )
    }
}
