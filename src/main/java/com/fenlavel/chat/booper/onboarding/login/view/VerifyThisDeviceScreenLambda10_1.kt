/*
 * Supplies one shared no-argument callback whose invocation does nothing.
 */
package com.fenlavel.chat.booper.onboarding.login.view

internal object VerifyThisDeviceScreenLambda10_1 : () -> Unit {
    override fun invoke() {}
}
