package com.fenlavel.chat.booper.onboarding.login.view

/** No-op byte array callback singleton for VerifyThisDeviceScreen. */
internal object VerifyThisDeviceLambda3_3 : (ByteArray) -> Unit {
    /**
     * Ignores the bytes. Any array, including an empty one, is accepted.
     */
    override operator fun invoke(bytes: ByteArray) { }
}
