/*
 * Composable lambda that draws the reaction-menu message bubble around a modifier supplied by the
 * caller. On each call it checks whether the displayed message is media and builds a thin border
 * stroke when the stroke state asks for one. It passes both to MessageBubble, with
 * ReactionBubbleContent as the bubble's content, so the stroke and media flags follow their state
 * holders.
 */
package com.fenlavel.conversation.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.text.Spanned
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import borders.BorderStrokes
import colors.Colors
import com.fenlavel.conversation.ui.components.message.MessageBubble
import com.fenlavel.conversation.ui.components.message.isMediaMessage
import com.fenlavel.database.persistent.messages.Message2

class ReactionBubbleWithStroke(
    private val displayedMessageDelegate: MutableState<Message2>,
    private val displayMessageWithStrokeDelegate: State<Boolean>,
    private val message: Message2,
    private val renderedMessage: MutableState<Spanned>,
) : (Modifier, Composer, Int) -> Unit {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller left bits 0x6 of changed clear, bit 0x4 or 0x2 is filled in from
        // composer.N(modifier). Example: changed = 0x10 with N returning false gives dirty = 0x12.
        if ((dirty and 0x6) == 0) {
            dirty = dirty or if (composer.N(modifier)) 0x4 else 0x2
        }

        // Skipping requires bits 0x10 and 0x2 set and bit 0x1 clear. The 0x12 example masks to 18,
        // so when composer.u() is true the bubble is left as it is and no trace starts.
        if ((dirty and 0x13) == 18 && composer.u()) {
            composer.y()
            return
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-130202935, dirty, -1, "com.fenlavel.conversation.ui.ConversationContextMenu.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ConversationContextMenu.kt:448)")
        val isMedia = isMediaMessage(displayedMessageDelegate.value)
        // A stroke of width 1 with a fixed ARGB colour is used only while
        // displayMessageWithStrokeDelegate is true; otherwise null is passed.
        val bubbleStroke = if (displayMessageWithStrokeDelegate.value) {
            BorderStrokes.create(1, Colors.fromArgb(1308622847))
        } else {
            null
        }
        // Only bits 0xE of dirty, the modifier bits, are forwarded, combined with the constant
        // 0x36000000. The content lambda goes through a_2.b under the same key that
        // ReactionBubbleContent uses for its trace event.
        MessageBubble(
            modifier,
            null,
            null,
            displayedMessageDelegate.value.isOutgoing,
            false,
            false,
            isMedia,
            bubbleStroke,
            null,
            a_2.b(
                composer,
                -1399816694,
                ReactionBubbleContent(message, displayedMessageDelegate, renderedMessage),
            ),
            composer,
            dirty and 0xE or 0x36000000,
            54,
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
