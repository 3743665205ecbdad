/*
 * When invoked with an h_2 builder, passes PreferencesDestination, ToStringFunction4.EXTENDED, the
 * options map and a tracked composable lambda around ScopedComposableWrapper2 to builder.a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.PreferencesDestination
import p7.h_2

class SettingsOptionsRegistrar(
    private val options: Map<String, Any>,
    private val scope: org.koin.core.scope.Scope,
) : (h_2) -> kotlin.Unit {
    override fun invoke(builder: h_2) {
        // The wrapper captures this object's Koin scope; the options map is handed over as
        // received.
        builder.a(
            PreferencesDestination::class,
            ToStringFunction4.EXTENDED,
            options,
            composableLambdaInstance(2040161391, true, ScopedComposableWrapper2(scope)),
        )
    }
}
