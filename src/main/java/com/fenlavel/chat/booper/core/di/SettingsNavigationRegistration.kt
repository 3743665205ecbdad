/*
 * Registers SignalBusStressDestination on the given registry with ToStringMapperB.secondary, the
 * supplied options and a tracked composable lambda keyed 2040161391 that wraps
 * SignalBusStressEntryContent for the captured Koin scope.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.SignalBusStressDestination
import org.koin.core.scope.Scope

class SettingsNavigationRegistration(
    val options: Map<String, Any>,
    val scope: Scope,
) : Function1<p7.h_2, Unit> {
    override fun invoke(registry: p7.h_2) {
        val content = composableLambdaInstance(2040161391, true, SignalBusStressEntryContent(scope))
        registry.a(SignalBusStressDestination::class, ToStringMapperB.secondary, options, content)
    }
}
