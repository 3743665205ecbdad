package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.HapticFeedbackTesterDestination
import org.koin.core.scope.Scope
import p7.h_2

class SettingsRouteRegistrar6(
    val options: Map<*, *>,
    val scope: Scope,
) : Function1<h_2, Unit> {
    override fun invoke(moduleBuilder: h_2) {
        // Each call wraps a new ComposableContentWrapperFour around scope.
        // HapticFeedbackTesterDestination is keyed by its string form.
        moduleBuilder.a(
            HapticFeedbackTesterDestination::class,
            ToStringMapperSettings.routeKeyMapper,
            options,
            composableLambdaInstance(2040161391, true, ComposableContentWrapperFour(scope))
        )
    }
}
