package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable

class SettingsContentWrapper(
    private val scope: cs.a_2,
) : @Composable (Any) -> kotlin.Unit {
    @Composable
    override fun invoke(innerScope: Any) {
        // Content for PrivacyAndSecurityDestination. It passes the captured scope and the content
        // argument to composableLambda15.
        ComposableSingletons.composableLambda15(scope, innerScope)
    }
}
