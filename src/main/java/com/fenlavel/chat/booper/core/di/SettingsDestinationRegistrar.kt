/*
 * When invoked with an h_2 builder, passes AppIconPickerDestination,
 * ToStringVariantFunction.ALTERNATE, the options map and a tracked composable lambda around
 * ScopedComposableWrapperThree to builder.a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.AppIconPickerDestination
import p7.h_2

class SettingsDestinationRegistrar(
    private val options: Map<String, Any>,
    private val scope: org.koin.core.scope.Scope,
) : (h_2) -> kotlin.Unit {
    override fun invoke(builder: h_2) {
        // Unlike most registrars here, the second argument comes from ToStringVariantFunction
        // rather than ToStringFunction.
        builder.a(
            AppIconPickerDestination::class,
            ToStringVariantFunction.ALTERNATE,
            options,
            composableLambdaInstance(2040161391, true, ScopedComposableWrapperThree(scope)),
        )
    }
}
