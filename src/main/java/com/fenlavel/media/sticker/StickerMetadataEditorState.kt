/*
 * Edit state for one sticker's shortcode and description, with validation flags.
 */
package com.fenlavel.media.sticker

internal data class StickerMetadataEditorState(
    val shortcode: String,
    val description: String?,
    val shortcodeError: ImagePackShortcodeError?,
    val shortcodeConflicts: Boolean,
    val hasChanges: Boolean,
) {
    /**
     * True only when edited, valid, and not conflicting.
     */
    val isSaveable: Boolean
        get() = hasChanges && shortcodeError == null && !shortcodeConflicts
}
