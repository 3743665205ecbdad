package com.fenlavel.chat.booper.onboarding.login.view

/** No-op callback singleton for VerifyThisDeviceScreen. */
internal object VerifyThisDeviceLambda3_6 : () -> Unit {
    /**
     * Does nothing. The single stateless instance can be reused by every caller.
     */
    override operator fun invoke() { }
}
