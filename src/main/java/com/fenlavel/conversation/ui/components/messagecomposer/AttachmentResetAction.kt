package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import kotlinx.coroutines.flow.update

/**
 * Kind 0 toggles the sticker picker: it is selected, or the photo/video picker comes back when the
 * sticker picker is already shown. Any other kind switches to the photo/video picker.
 */
class AttachmentResetAction(
    val holder: AttachmentPickerStateHolder,
    val kind: Int,
) : () -> Unit {
    /**
     * update may run the lambda more than once when writes race, so it only maps the current
     * state. On kind 0, the sticker picker alternates with photo/video.
     */
    override fun invoke() {
        when (kind) {
            0 -> holder.pickerState.update {
                // The nullable type lets the equal case become null and fall through to the elvis.
                // The sticker picker gives photo/video, and any other state gives sticker.
                val sticker: AttachmentPickerState? = AttachmentPickerState.StickerPickerState
                (if (sticker == it) null else sticker)
                    ?: AttachmentPickerState.MediaPickerState.PhotoVideoPickerState
            }
            else -> holder.pickerState.update { AttachmentPickerState.MediaPickerState.PhotoVideoPickerState }
        }
    }
}
