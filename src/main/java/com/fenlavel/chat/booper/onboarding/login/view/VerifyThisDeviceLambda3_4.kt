package com.fenlavel.chat.booper.onboarding.login.view

/** No-op callback singleton for VerifyThisDeviceScreen. */
internal object VerifyThisDeviceLambda3_4 : () -> Unit {
    /**
     * Does nothing. It holds no state, so repeated calls have no effect.
     */
    override operator fun invoke() { }
}
