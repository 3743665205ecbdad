package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.HapticFeedbackTesterDestination
import kotlin.jvm.functions.Function1
import org.koin.core.scope.Scope
import p7.h_2

class SettingsRouteRegistrar6(
    val options: Map<*, *>,
    val scope: Scope,
) : Function1<h_2, Unit> {
    override fun invoke(moduleBuilder: h_2) {
        // Each call wraps a new ComposableContentWrapperFour around scope.
        // HapticFeedbackTesterDestination is bound under SETTINGS_ROUTE.
        moduleBuilder.a(
            HapticFeedbackTesterDestination::class,
            StringConverter.SETTINGS_ROUTE,
            options,
            composableLambdaInstance(2040161391, true, ComposableContentWrapperFour(scope))
        )
    }
}
