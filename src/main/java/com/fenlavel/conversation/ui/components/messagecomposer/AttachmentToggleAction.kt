package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import kotlinx.coroutines.flow.update

/**
 * Kind 0 toggles the emote picker: it is selected, or the photo/video picker comes back when the
 * emote picker is already shown. Any other kind switches to the photo/video picker.
 */
class AttachmentToggleAction(
    val holder: AttachmentPickerStateHolder,
    val kind: Int,
) : () -> Unit {
    /**
     * Emote counterpart of the sticker toggle. update may retry the lambda, so it stays a pure
     * function of the current state.
     */
    override fun invoke() {
        when (kind) {
            0 -> holder.pickerState.update {
                // Being nullable lets a match yield null, which the elvis turns into photo/video.
                // Every other current state, photo/video included, yields the emote picker.
                val emote: AttachmentPickerState? = AttachmentPickerState.EmotePickerState
                (if (emote == it) null else emote)
                    ?: AttachmentPickerState.MediaPickerState.PhotoVideoPickerState
            }
            else -> holder.pickerState.update { AttachmentPickerState.MediaPickerState.PhotoVideoPickerState }
        }
    }
}
