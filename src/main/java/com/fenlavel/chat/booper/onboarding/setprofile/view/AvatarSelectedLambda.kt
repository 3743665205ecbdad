/*
 * Reports the avatar held by the screen state as AvatarSelection.Current; state must be a
 * SetProfileState.Loaded when invoked, otherwise the cast throws ClassCastException.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import profile.AvatarSelection
import profile.SetProfileState

internal class AvatarSelectedLambda(
    private val onAvatarSelected: (AvatarSelection) -> Unit,
    private val state: SetProfileState,
) : () -> Unit {
    override fun invoke() {
        onAvatarSelected(AvatarSelection.Current((state as SetProfileState.Loaded).avatar))
    }
}
