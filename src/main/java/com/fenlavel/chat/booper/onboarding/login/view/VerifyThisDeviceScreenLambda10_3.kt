/*
 * Supplies a shared callback that takes a ByteArray and ignores the bytes.
 */
package com.fenlavel.chat.booper.onboarding.login.view

internal object VerifyThisDeviceScreenLambda10_3 : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {}
}
