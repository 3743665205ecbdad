/*
 * Registers the settings screen for NotificationKeywordsDestination on the DSL object it receives.
 * The SettingsNavigationContent is bound to the module scope and wrapped in a ComposableLambdaImpl
 * with the settings route key and options.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.ui.navigation.settings.NotificationKeywordsDestination
import org.koin.core.scope.Scope

/** Settings route registration. */
class SettingsRouteRegistration2(
    @JvmField val options: Map<*, *>,
    @JvmField val moduleScope: Scope,
) : Function1<p7.h_2, Unit> {
    override fun invoke(dsl: p7.h_2) {
        val internalLambdaFunction = SettingsNavigationContent(moduleScope)
        // The same fixed key 2040161391 is used as in OnboardingRouteRegistration2.
        val internalLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(2040161391, internalLambdaFunction, true)
        dsl.a(NotificationKeywordsDestination::class, SettingsEntryKeys.routeKey, options, internalLambdaImpl)
    }
}
