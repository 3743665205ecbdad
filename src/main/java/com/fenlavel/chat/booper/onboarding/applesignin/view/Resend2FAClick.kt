/*
 * Click handler that only forwards to the resend2FA callback.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

internal class Resend2FAClick(private val resend2FA: () -> Unit) : () -> Unit {
    override fun invoke() {
        resend2FA()
    }
}
