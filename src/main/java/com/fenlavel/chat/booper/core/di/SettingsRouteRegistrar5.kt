package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination

/**
 * Registers the [NewAppearanceDestination] entry with its content key, [metadata] and
 * composable content rendered through [SettingsContentWrapper2].
 */
class SettingsRouteRegistrar5(
    @JvmField val metadata: Map<*, *>,
    @JvmField val scope: org.koin.core.scope.Scope,
) : (p7.h_2) -> Unit {
    /**
     * A new wrapper and lambda are built on every call, capturing the current scope.
     */
    override fun invoke(builder: p7.h_2) {
        val wrapper = SettingsContentWrapper2(scope)
        // The second argument turns on change tracking for the composable lambda.
        val content = composableLambdaInstance(2040161391, true, wrapper)
        val contentKey = ToStringMapperSettings.routeKeyMapper
        // The destination class is the registration key for this entry.
        builder.a(NewAppearanceDestination::class, contentKey, metadata, content)
    }
}
