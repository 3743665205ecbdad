/*
 * Wraps the settings callback as a no-argument function; each invoke calls onOpenSettingsClicked
 * once.
 */
package com.fenlavel.chat.booper.onboarding.smsandcontactpermissions.view

internal class SMSPermanentlyDeniedOpenSettingsLambda(private val onOpenSettingsClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onOpenSettingsClicked()
    }
}
