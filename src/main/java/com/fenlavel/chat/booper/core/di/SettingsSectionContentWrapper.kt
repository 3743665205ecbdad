/*
 * A composable adapter that passes the captured Koin scope and content argument straight to
 * ComposableSingletons.composableLambda5.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable

class SettingsSectionContentWrapper(
    private val scope: org.koin.core.scope.Scope,
) : @Composable (Any) -> kotlin.Unit {
    @Composable
    override fun invoke(innerScope: Any) {
        ComposableSingletons.composableLambda5(scope, innerScope)
    }
}
