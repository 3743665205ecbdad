/*
 * No-argument callback that opens the media picker in ProfileImage mode, passing "profile/camera"
 * as the second argument.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import com.fenlavel.conversation.ui.components.messagecomposer.MediaPickerViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerMode

internal class CameraPickerLambda(
    private val pickerVm: MediaPickerViewModel,
) : () -> Unit {
    override fun invoke() {
        pickerVm.launchPicker(PickerMode.ProfileImage, "profile/camera")
    }
}
