package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer

class OnboardingSingletonWrapper(
    private val scope: org.koin.core.scope.Scope,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(innerScope: Any, composer: Composer, changed: Int) {
        // Passes the captured scope and the content argument to syncingStepLambda unchanged (the
        // get-started step's content, RouteNavGraphBuilder(1)).
        syncingStepLambda(scope, innerScope, composer, 0)
    }
}
