/*
 * Builds, as a composable function object, the picker panel for whichever AttachmentPickerState it
 * is invoked with: media, emoji, emote or sticker. Every input and callback is fixed at
 * construction and passed through unchanged. One instance can therefore be handed to an
 * animated-content host that calls it again with each new state. Only the panel shown changes
 * between calls, while its inputs stay the same.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiPicker
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.MediaPickerPanel
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Renders the picker panel that matches the current [AttachmentPickerState].
 */
class AttachmentContentRenderer(
    private val state: AttachmentPickerState,
    private val mediaProvider: GalleryMediaProvider,
    private val multiSelect: Boolean,
    private val mediaCallbacks: StorageRequestState,
    private val height: Float,
    private val onMediaPicked: (ComposerAttachment) -> Unit,
    private val pickerState: AttachmentPickerViewModel,
    private val onEmojiSelected: (EmojiRowEvent) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val query: String?,
    private val onAttachmentChosen: (ComposerAttachment) -> Unit,
    private val onFileSelected: (ComposerAttachment) -> Unit,
    private val onLocationSelected: (ComposerAttachment) -> Unit,
    private val onContactSelected: (ComposerAttachment) -> Unit
) : @Composable (AnimatedContentScope, AttachmentPickerState) -> Unit {

    /**
     * The state to render arrives as an argument on each call, so the panel follows the caller
     * rather than the state captured at construction.
     */
    @Composable
    override fun invoke(
        panel: AnimatedContentScope,
        pickerState: AttachmentPickerState
    ) {
        // Gives every panel a minimum width of 320 dp, including the empty case at the end.
        Box(
            modifier = Modifier.widthIn(min = 320.dp)
        ) {
            // Branches on the invoke parameter, not on the constructor's state property. Any state
            // other than the four matched types leaves the Box empty.
            when (pickerState) {

                is AttachmentPickerState.MediaPickerState -> {
                    // Receives the constructor's state as galleryState. The take-photo action must
                    // be qualified with this@AttachmentContentRenderer because the invoke
                    // parameter named pickerState shadows the view-model property of the same
                    // name.
                    MediaPickerPanel(
                        galleryState = state,
                        mediaProvider = mediaProvider,
                        allowMultiSelect = multiSelect,
                        storageRequestState = mediaCallbacks,
                        height = height,
                        onMediaSelected = { onMediaPicked(it) },
                        onTakePhoto = {
                            this@AttachmentContentRenderer.pickerState.onTakePhoto()
                        }
                    )
                }

                is AttachmentPickerState.EmojiPickerState -> {

                    // Arguments are positional: height first, then the emoji callback.
                    EmojiPicker(height,onEmojiSelected)

                }

                is AttachmentPickerState.EmotePickerState -> {
                    // The emote and sticker selectors share the scope, query, height,
                    // chosen-attachment and file callbacks. Only this one also receives the
                    // location callback.
                    EmoteSelector(
                        coroutineScope = coroutineScope,
                        query = query,
                        height = height,
                        onAttachmentChosen = onAttachmentChosen,
                        onFileSelected = onFileSelected,
                        onLocationSelected = onLocationSelected,
                    )
                }

                is AttachmentPickerState.StickerPickerState -> {
                    // Differs from the emote branch only in taking the contact callback instead of
                    // the location one.
                    StickerSelector(
                        coroutineScope = coroutineScope,
                        query = query,
                        height = height,
                        onAttachmentChosen = onAttachmentChosen,
                        onFileSelected = onFileSelected,
                        onContactSelected = onContactSelected,
                    )
                }

                else -> {}
            }
        }
    }
}
