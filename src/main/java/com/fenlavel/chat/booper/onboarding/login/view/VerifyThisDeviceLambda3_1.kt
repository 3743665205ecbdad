package com.fenlavel.chat.booper.onboarding.login.view

/** No-op callback singleton for VerifyThisDeviceScreen. */
internal object VerifyThisDeviceLambda3_1 : () -> Unit {
    /**
     * Does nothing. It keeps no state, so one instance serves every caller.
     */
    override operator fun invoke() { }
}
