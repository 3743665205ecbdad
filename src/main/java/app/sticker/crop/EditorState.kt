/*
 * Models an image editor screen as immutable states that all carry the original source Uri. The
 * helper methods build a new state from whichever state is current and copy only sourceUri, so
 * moving to Ready resets every editing, dialog and saving field to its default.
 */
package app.sticker.crop

import android.graphics.Bitmap
import android.net.Uri
import com.fenlavel.chat.booper.util.ImageTransformer
import com.fenlavel.media.sticker.ImagePackShortcodeError
import com.fenlavel.stickers.model.CropMode

sealed interface EditorState {
    val sourceUri: Uri

    data class Preparing(override val sourceUri: Uri) : EditorState

    /**
     * Holds the edited image plus crop, shortcode and save flags; update it with copy, because
     * toReady drops all of these fields.
     */
    data class Ready(
        override val sourceUri: Uri,
        val editedUri: Uri,
        val editedBitmap: Bitmap? = null,
        val transformOptions: ImageTransformer.Options = ImageTransformer.Options(),
        val cropMode: CropMode = CropMode.UNSELECTED,
        val hasContentLoaded: Boolean = false,
        val hasContentMoved: Boolean = false,
        val showPackDetailsDialog: Boolean = false,
        val shortcode: String = "",
        val description: String = "",
        val showShortcodeValidationError: Boolean = false,
        val shortcodeError: ImagePackShortcodeError? = null,
        val shortcodeConflicts: Boolean = false,
        val isSaving: Boolean = false,
        val isSaved: Boolean = false,
    ) : EditorState

    data class Processing(override val sourceUri: Uri) : EditorState

    data class Error(
        override val sourceUri: Uri,
        val message: String,
    ) : EditorState

    fun toReady(editedUri: Uri): EditorState.Ready {
        return EditorState.Ready(
            sourceUri = sourceUri,
            editedUri = editedUri,
        )
    }

    /**
     * Carries over only sourceUri, so leaving Ready this way discards its edits and flags.
     */
    fun toProcessing(): EditorState.Processing {
        return EditorState.Processing(sourceUri = sourceUri)
    }

    fun toError(message: String): EditorState.Error {
        return EditorState.Error(sourceUri = sourceUri, message = message)
    }
}
