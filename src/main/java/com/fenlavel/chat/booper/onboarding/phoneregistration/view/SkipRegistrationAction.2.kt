/*
 * Wraps the skip-registration callback; each invoke calls it once.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

private class SkipRegistrationAction(val onSkipRegistrationClicked: () -> Unit) :
    () -> Unit {

    override fun invoke() {
        onSkipRegistrationClicked()
    }
}
