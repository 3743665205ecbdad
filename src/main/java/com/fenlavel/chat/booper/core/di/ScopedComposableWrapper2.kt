/*
 * A composable adapter that forwards the captured Koin scope and content argument to
 * ComposableSingletons.composableLambda4 without changing either.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable

class ScopedComposableWrapper2(
    private val scope: org.koin.core.scope.Scope,
) : @Composable (Any) -> kotlin.Unit {
    @Composable
    override fun invoke(innerScope: Any) {
        ComposableSingletons.composableLambda4(scope, innerScope)
    }
}
