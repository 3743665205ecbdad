package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

class OnboardingSingletonWrapper(
    private val scope: cs.a_2,
) : @Composable (Any) -> kotlin.Unit {
    @Composable
    override fun invoke(innerScope: Any) {
        // Passes the captured scope and the content argument to syncingStepLambda unchanged (the
        // get-started step's content, RouteNavGraphBuilder(1)).
        syncingStepLambda(scope, innerScope, currentComposer, 0)
    }
}
