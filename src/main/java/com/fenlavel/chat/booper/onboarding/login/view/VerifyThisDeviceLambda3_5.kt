package com.fenlavel.chat.booper.onboarding.login.view

/** No-op callback singleton for VerifyThisDeviceScreen. */
internal object VerifyThisDeviceLambda3_5 : () -> Unit {
    /**
     * Does nothing. Calling it any number of times leaves everything unchanged.
     */
    override operator fun invoke() { }
}
