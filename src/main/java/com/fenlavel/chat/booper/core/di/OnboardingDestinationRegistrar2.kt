/*
 * When invoked with an h_2 builder, passes LoggingOutDestination, ToStringFunction.FIRST, the
 * options map and a tracked composable lambda around ScopedComposableWrapperTwo to builder.a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutDestination
import p7.h_2

class OnboardingDestinationRegistrar2(
    private val options: Map<String, Any>,
    private val scope: org.koin.core.scope.Scope,
) : (h_2) -> kotlin.Unit {
    override fun invoke(builder: h_2) {
        // A new wrapper is built on each invoke, holding the Koin scope given to this object.
        builder.a(
            LoggingOutDestination::class,
            ToStringFunction.FIRST,
            options,
            composableLambdaInstance(2040161391, true, ScopedComposableWrapperTwo(scope)),
        )
    }
}
