/*
 * Wraps the avatar item string it was built with as AvatarSelection.Item and hands it to
 * onAvatarSelected each time it is invoked.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import profile.AvatarSelection

internal class AvatarItemSelectedLambda(
    private val onAvatarSelected: (AvatarSelection) -> Unit,
    private val item: String,
) : () -> Unit {
    override fun invoke() {
        onAvatarSelected(AvatarSelection.Item(item))
    }
}
