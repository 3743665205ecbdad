/*
 * Models which attachment picker panel is shown. The two media pickers sit under MediaPickerState,
 * so one type check matches either of them. Only the hidden state carries data.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

/**
 * Sealed class containing the various states that can be set for the attachment picker.
 */
sealed class AttachmentPickerState {

    /**
     * A plain class with hand-written equals and hashCode, so two hidden states are equal exactly
     * when hardAnimate matches. For example, HiddenState(true) is not equal to HiddenState(false).
     */
    class HiddenState(val hardAnimate: Boolean = false) : AttachmentPickerState() {
        override fun toString(): String = "Hidden(hardAnimate=$hardAnimate)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HiddenState) return false
            return hardAnimate == other.hardAnimate
        }

        override fun hashCode(): Int {
            return hardAnimate.hashCode()
        }
    }

    /**
     * Each data object overrides toString with a short label; for example, EmotePickerState prints
     * as EmotePicker.
     */
    data object EmotePickerState : AttachmentPickerState() {
        override fun toString(): String = "EmotePicker"
    }

    data object StickerPickerState : AttachmentPickerState() {
        override fun toString(): String = "StickerPicker"
    }

    data object EmojiPickerState : AttachmentPickerState() {
        override fun toString(): String = "EmojiPicker"
    }

    sealed class MediaPickerState : AttachmentPickerState() {
        data object PhotoVideoPickerState : MediaPickerState() {
            override fun toString(): String = "PhotoVideo"
        }
        data object GifPickerState : MediaPickerState() {
            override fun toString(): String = "GIF"
        }
    }
}
