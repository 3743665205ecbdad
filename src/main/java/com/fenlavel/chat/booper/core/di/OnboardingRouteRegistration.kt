/*
 * On each invoke, wraps a ContentLambdaA bound to the captured scope in a tracked composable
 * lambda. It passes that lambda to the module's a for LaunchDestination, with a key mapper that
 * returns the route's toString.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination

class OnboardingRouteRegistration(
    val metadata: Map<String, Any>,
    val scope: org.koin.core.scope.Scope
) : Function1<p7.h_2, Unit> {
    override fun invoke(module: p7.h_2) {
        val content = composableLambdaInstance(2040161391, true, ContentLambdaA(scope))
        module.a(
            LaunchDestination::class,
            ToStringMapperOnboarding.routeKeyMapper,
            metadata,
            content
        )
    }
}
