/*
 * A shared callback object that takes no arguments and does nothing.
 */
package com.fenlavel.chat.booper.onboarding.login.view

internal object VerifyThisDeviceScreenLambda10_5 : () -> Unit {
    override fun invoke() {}
}
