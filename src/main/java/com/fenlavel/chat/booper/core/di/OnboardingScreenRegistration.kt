/*
 * Hands the module's a the RecoveryCodeGenerationDestination class,
 * ToStringFunction7.TO_STRING_FIRST as the key function, the metadata, and a tracked composable
 * lambda around OnboardingContentLambdaF.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination

class OnboardingScreenRegistration(
    val metadata: Map<String, Any>,
    val scope: org.koin.core.scope.Scope
) : Function1<p7.h_2, Unit> {
    override fun invoke(module: p7.h_2) {
        // Captures scope, so it is built per invoke.
        val content = composableLambdaInstance(2040161391, true, OnboardingContentLambdaF(scope))
        // Uses the same lambda key, 2040161391, as the other registration classes.
        module.a(
            RecoveryCodeGenerationDestination::class,
            ToStringFunction7.TO_STRING_FIRST,
            metadata,
            content
        )
    }
}
