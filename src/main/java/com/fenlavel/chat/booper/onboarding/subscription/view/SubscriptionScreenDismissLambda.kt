package com.fenlavel.chat.booper.onboarding.subscription.view

// Zero-argument callback that does nothing.
internal object SubscriptionScreenDismissLambda : () -> Unit {
    /**
     * Empty body: invoking this has no effect and returns immediately.
     */
    override fun invoke() {}
}
