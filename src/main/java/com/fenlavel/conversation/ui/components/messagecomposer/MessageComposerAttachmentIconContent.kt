/*
 * Draws the attachment-row icon button, whose icon and click action depend on whether the emoji
 * picker is open. Both colours arrive as State objects from MessageComposerAttachmentButtons and
 * are read here. The button itself is drawn by voiceComposerButtonOrKeyboard.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import resources.PainterResources

/** Attachment icon that switches between the keyboard and the add button. */
internal class MessageComposerAttachmentIconContent(
    private val attachmentFgColor: State<Color>,
    private val attachmentBgColor: State<Color>,
    private val onClickKeyboard: () -> Unit,
    private val onClickAdd: () -> Unit
) : (AnimatedContentScope, Boolean, Composer, Int) -> Unit {
        override fun invoke(animatedContentScope: AnimatedContentScope, emojiPickerActive: Boolean, composer: Composer, changed: Int) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -660678054,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.messagecomposer.MessageComposer.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageComposer.kt:245)"
                )
            }
            // One drawable id is used while the emoji picker is open and the other otherwise.
            val iconPainter = PainterResources.painterResource(
                if (emojiPickerActive) 2131230928 else 2131230926,
                composer,
                0
            )
            // Reading .value during composition subscribes this content to colour changes, so a
            // new colour recomposes the button.
            val iconFgColor = attachmentFgColor.value
            // With the emoji picker open a click calls onClickKeyboard, otherwise onClickAdd. The
            // background is passed before the foreground, in the same order as for the archive
            // button.
            voiceComposerButtonOrKeyboard(
                iconPainter,
                attachmentBgColor.value,
                iconFgColor,
                if (emojiPickerActive) onClickKeyboard else onClickAdd,
                null,
                0.dp,
                0.dp,
                composer,
                0,
                112
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
