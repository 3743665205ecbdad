package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable

class OnboardingSingletonWrapper(
    private val scope: cs.a_2,
) : @Composable (Any) -> kotlin.Unit {
    @Composable
    override fun invoke(innerScope: Any) {
        // Passes the captured scope and the content argument to syncingStepLambda unchanged.
        syncingStepLambda(scope, innerScope)
    }
}
