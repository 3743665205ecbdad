/*
 * Wraps the image pack settings content as a function of column scope, composer and change flags,
 * so it can be passed wherever such a content function is expected. It stores every callback and
 * flag at construction time. On each call it forwards them unchanged and in the same order.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerMetadataEditorState
import io.ActionCallback
import io.SelectionCallback

class ModalSheetContent(
    val onDismiss: ActionCallback,
    val imagePackUsage: ImagePackUsage,
    val onStickerSelected: SelectionCallback,
    val showStickers: Boolean,
    val showEmojis: Boolean,
    val stickerPackState: StickerMetadataEditorState,
    val onEmojiSelected: SelectionCallback,
    val onGifSelected: SelectionCallback,
    val onDismissRequest: ActionCallback,
    val onPickerHidden: ActionCallback,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * p3 holds the change flags. shouldExecute gets false as its first argument only when p3 and
     * 0x11 equals 16: p3 = 16 gives false, while p3 = 17 or 0 gives true. The low bit, p3 and 1,
     * is passed as the second argument.
     */
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int,
    ) {
        // Skip the content when nothing changed since the last composition
        if (p2.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
            ImagePackSettingsContent(
                onDismiss,
                imagePackUsage,
                onStickerSelected,
                showStickers,
                showEmojis,
                stickerPackState,
                onEmojiSelected,
                onGifSelected,
                onDismissRequest,
                onPickerHidden,
                p2,
                0,
            )
        } else {
            // Even when skipping, the group must be closed so the composer stays aligned with the
            // previous composition.
            p2.skipToGroupEnd()
        }
    }
}
