/*
 * Registers PickUsernameViaBeeperServicesDestination with the builder passed to invoke, using
 * StringConverter.TO_STRING_FIRST for its key and composable content built around the stored
 * scope.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameViaBeeperServicesDestination
import kotlin.jvm.functions.Function1
import org.koin.core.scope.Scope
import p7.h_2

class OnboardingRouteRegistrar3(
    val options: Map<*, *>,
    val scope: Scope
) : Function1<h_2, Unit> {
    override fun invoke(moduleBuilder: h_2) {
        // Nothing is cached, so each invoke registers a fresh OnboardingContentWrapper.
        moduleBuilder.a(
            PickUsernameViaBeeperServicesDestination::class,
            StringConverter.TO_STRING_FIRST,
            options,
            composableLambdaInstance(2040161391, true, OnboardingContentWrapper(scope))
        )
    }
}
