/*
 * A composable adapter that forwards its captured Koin scope and content argument to lambda6
 * unchanged.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable

class InfoContentWrapper(
    private val scope: org.koin.core.scope.Scope,
) : @Composable (Any) -> kotlin.Unit {
    @Composable
    override fun invoke(innerScope: Any) {
        lambda6(scope, innerScope)
    }
}
