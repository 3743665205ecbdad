/*
 * No-argument callback whose invoke does nothing.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

internal object EmptyAvatarLambda : () -> Unit {
    override fun invoke() {
    }
}
