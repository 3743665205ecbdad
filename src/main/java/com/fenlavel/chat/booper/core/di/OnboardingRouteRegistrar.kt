/*
 * Adds PickUsernameToRegisterViaSdkDestination to the builder passed to invoke. Its content comes
 * from an OnboardingScreenLambda bound to the Koin scope, its content key function returns its
 * input's toString(), and the metadata passes through unchanged.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameToRegisterViaSdkDestination
import org.koin.core.scope.Scope

class OnboardingRouteRegistrar(
    val metadata: Map<String, Any>,
    val scope: Scope,
) : (p7.h_2) -> Unit {
    override fun invoke(onboarding: p7.h_2) {
        val renderer = OnboardingScreenLambda(scope)
        // 2040161391 is the group key of the entry's composable content.
        val content = composableLambdaInstance(2040161391, true, renderer)
        val contentKey = ToStringMapperB.primary
        onboarding.a(PickUsernameToRegisterViaSdkDestination::class, contentKey, metadata, content)
    }
}
