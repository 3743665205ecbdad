/*
 * Builds composable content lambdas that callers pass into slot parameters with Row, Column or
 * AnimatedVisibility receivers. A message-count button label shows a plural count or falls back to
 * a generic action label. A sticker or emote maker info chip picks its text from the editor state
 * and the pack usage. A wrapper forwards old and new room names to RoomNameChange. Each function
 * only captures its arguments, so the lambda reads them as they were when it was created.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.g6_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.settings.compose.RoomNameChange
import app.sticker.crop.EditorState
import app.sticker.ui.InfoChip
import com.fenlavel.android.R
import com.fenlavel.media.sticker.ImagePackUsage

/**
 * The label depends on groups: if the value from button.e() is null, or groups has no entry for it
 * as a Long, the label is the action_go string. Otherwise the count fills the plural, so an index
 * of 3 with groups {3L=5} gives the counted_messages plural for 5.
 */
internal fun messageCountButtonContent(
    button: g6_2,
    groups: kotlinx.collections.immutable.ImmutableMap<Long, Int>
): @Composable RowScope.() -> Unit = {
    val count = button.e()?.let { idx -> groups[idx.toLong()] }
    val text = if (count != null) {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        pluralStringResource(R.plurals.counted_messages, count, count)
    } else {
        stringResource(R.string.action_go)
    }
    Text(text)
}

/**
 * Returns a null message, so no chip is drawn, for any state other than Preparing, Processing or
 * Ready.
 */
internal fun stickerMakerInfoContent(
    editor: EditorState,
    usage: ImagePackUsage?
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val message = when (editor) {
        is EditorState.Preparing -> stringResource(R.string.sticker_maker_info_preparing)
        is EditorState.Processing -> stringResource(R.string.sticker_maker_info_processing)
        is EditorState.Ready -> {
            val ready = editor
            qs.a_2.a.m("StickerMaker")
            qs.a_2.a.a("Showing info chip?: isSaving: " + ready.isSaving + ", hasContentMoved: " + ready.hasContentMoved)
            // Saving takes priority over the moved check, and a saved editor shows the same saving
            // text. The moveable-content hint appears only while the content has not yet moved.
            when {
                ready.isSaving -> stringResource(R.string.sticker_maker_info_saving)
                ready.isSaved -> stringResource(R.string.sticker_maker_info_saving)
                !ready.hasContentMoved -> {
                    // A null usage falls back to the generic image hint, while STICKER and EMOTE
                    // get their own wording.
                    val resId = when (usage) {
                        null -> R.string.image_maker_info_moveable_content
                        ImagePackUsage.STICKER -> R.string.sticker_maker_info_moveable_content
                        ImagePackUsage.EMOTE -> R.string.emote_maker_info_moveable_content
                    }
                    stringResource(resId)
                }
                else -> null
            }
        }
        else -> null
    }
    if (message != null) {
        // The chip is marked busy only for a Ready editor that is saving or saved, so the
        // Preparing and Processing chips show as not busy.
        val great = editor is EditorState.Ready && (editor.isSaving || editor.isSaved)
        InfoChip(text = message, isBusy = great)
    }
}

internal fun roomNameChangeContent(
    oldRoomName: String,
    newRoomName: String
): @Composable ColumnScope.() -> Unit = {
    RoomNameChange(oldRoomName, newRoomName)
}
