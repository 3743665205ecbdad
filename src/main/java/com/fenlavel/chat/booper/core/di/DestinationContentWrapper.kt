package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable

class DestinationContentWrapper(
    private val scope: cs.a_2,
) : @Composable (Any) -> kotlin.Unit {
    @Composable
    override fun invoke(innerScope: Any) {
        // Content for InboxAndConversationBaseDestination. It passes the captured scope and the
        // content argument to onboardingLambdaB.
        onboardingLambdaB(scope, innerScope)
    }
}
