/*
 * Registers the onboarding screen for BeeperOnboardingDestination on the DSL object it receives.
 * The content is an OnboardingNavigationContent bound to the module scope, wrapped in a
 * ComposableLambdaImpl and passed along with the route key and the given options.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.ui.navigation.onboarding.BeeperOnboardingDestination
import org.koin.core.scope.Scope

/** Onboarding route registration for the onboarding navigation module. */
class OnboardingRouteRegistration2(
    @JvmField val options: Map<*, *>,
    @JvmField val moduleScope: Scope,
) : Function1<p7.h_2, Unit> {
    override fun invoke(dsl: p7.h_2) {
        val internalLambdaFunction = OnboardingNavigationContent(moduleScope)
        // 2040161391 is a fixed key, and SettingsRouteRegistration2 passes the same value for its
        // wrapper.
        val internalLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(2040161391, internalLambdaFunction, true)
        val key = OnboardingEntryKeys.routeKey
        dsl.a(BeeperOnboardingDestination::class, key, options, internalLambdaImpl)
    }
}
