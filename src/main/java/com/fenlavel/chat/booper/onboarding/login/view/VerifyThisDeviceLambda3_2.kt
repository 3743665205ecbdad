package com.fenlavel.chat.booper.onboarding.login.view

/** No-op callback singleton for VerifyThisDeviceScreen. */
internal object VerifyThisDeviceLambda3_2 : () -> Unit {
    /**
     * Does nothing. It is stateless, so sharing this single instance is harmless.
     */
    override operator fun invoke() { }
}
