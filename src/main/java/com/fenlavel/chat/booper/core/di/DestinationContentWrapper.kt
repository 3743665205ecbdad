package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

class DestinationContentWrapper(
    private val scope: cs.a_2,
) : @Composable (Any) -> kotlin.Unit {
    @Composable
    override fun invoke(innerScope: Any) {
        // Content for InboxAndConversationBaseDestination. It passes the captured scope and the
        // content argument to onboardingLambdaB.
        ComposeLambdaHolder.onboardingLambdaB(scope, innerScope, currentComposer, 0)
    }
}
