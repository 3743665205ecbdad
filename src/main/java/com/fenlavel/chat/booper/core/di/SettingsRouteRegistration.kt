/*
 * For AdvancedMessageBubbleColorsDestination, each invoke builds a tracked composable lambda
 * around SettingsRouteContent bound to the captured scope. It passes the lambda, the metadata, and
 * a mapper that keys entries by the route's toString to the module's a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination

class SettingsRouteRegistration(
    val metadata: Map<String, Any>,
    val scope: org.koin.core.scope.Scope
) : Function1<p7.h_2, Unit> {
    override fun invoke(module: p7.h_2) {
        val content = composableLambdaInstance(2040161391, true, SettingsRouteContent(scope))
        module.a(
            AdvancedMessageBubbleColorsDestination::class,
            ToStringMapperSettings.routeKeyMapper,
            metadata,
            content
        )
    }
}
