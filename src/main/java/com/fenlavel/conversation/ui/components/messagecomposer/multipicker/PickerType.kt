/*
 * Names the four composer pickers, each bound to a fixed route string under the composer prefix.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.multipicker

sealed class PickerType(val route: String) {
    data object GalleryPicker : PickerType("composer/gallery")
    data object CameraPicker : PickerType("composer/camera")
    data object ContactPicker : PickerType("composer/contact")
    data object FilePicker : PickerType("composer/file")
}
