/*
 * Adapts ComposeLambdaHolder.onboardingLambdaB to a three-argument composable function, forwarding
 * the captured Koin scope and content argument with the changed flags set to 0.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer

class DestinationContentWrapper(
    private val scope: org.koin.core.scope.Scope,
) : Function3<Any, Composer, Int, kotlin.Unit> {
    override fun invoke(innerScope: Any, composer: Composer, changed: Int) {
        ComposeLambdaHolder.onboardingLambdaB(scope, innerScope, composer, 0)
    }
}
