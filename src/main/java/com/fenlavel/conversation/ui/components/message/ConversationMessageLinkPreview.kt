/*
 * Renders a message's link preview inside a box scope by calling LinkPreviewContent with the
 * message id, the preview, the direction flag, the screen-size flag and the value from scope.c()
 * as Dp. Only a long-click action is supplied. It is built as a
 * ConversationMessageLongClickAction, so it reads the shared message coordinates at click time.
 * The class holds no state of its own.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.k_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import com.fenlavel.conversation.ui.components.content.LinkPreviewContent
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.database.persistent.messages.LinkPreview

/**
 * Content of the link preview box: shows the link preview at the box's maximum width
 * and reports long clicks with the message's coordinates.
 */
internal class ConversationMessageLinkPreview(
    private val hasBubbleContent: Boolean,
    private val messageId: String,
    private val linkPreview: LinkPreview,
    private val outgoing: Boolean,
    private val isSmallScreen: Boolean,
    private val onLongClick: (BubbleCoordinates) -> Unit,
    private val coordinates: MutableState<BubbleCoordinates>
): (k_2, Composer, Int) -> Unit {
    override fun invoke(scope: k_2, composer: Composer, flags: Int) {
        var changed = flags
        // The same flag handling as the image content: 0x4 or 0x2 is added only when no bit of 0x6
        // is set in flags.
        if (changed and 0x6 == 0) {
            changed = changed or (if (composer.N(scope)) 0x4 else 0x2)
        }
        if (changed and 0x13 == 0x12 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(-374522753, changed, -0x1, "com.fenlavel.conversation.ui.components.message.ConversationMessage.<anonymous>.<anonymous>.<anonymous> (ConversationMessage.kt:256)")
            }
            // LinkPreviewContent receives the inverse of hasBubbleContent, so true means the
            // message has no bubble content.
            val hasNoBubble = !hasBubbleContent
            val maxWidth = scope.c()
            val previewMessageId = messageId
            val preview = linkPreview
            val isOutgoing = outgoing
            val width = androidx.compose.ui.unit.Dp(maxWidth)
            val smallScreen = isSmallScreen

            composer.g(141847859)

            val linkPreviewLongClick = composer.N(onLongClick)
            val linkPreviewsLongClickCallback = onLongClick
            val linkPreviewsCoordinates = coordinates
            val cachedLongClick = composer.h()
            // The action is rebuilt only when composer.N returns true for onLongClick or
            // composer.h() yields Composer.a_2.a; otherwise the value from composer.h() is reused.
            val longClick: () -> Unit = if (linkPreviewLongClick || cachedLongClick == Composer.a_2.a) ConversationMessageLongClickAction(linkPreviewsLongClickCallback, linkPreviewsCoordinates).also(composer::F) else cachedLongClick as () -> Unit
            composer.K()
            // The fourth argument is the inverted bubble flag, and null is passed for the fifth.
            LinkPreviewContent(previewMessageId, preview, isOutgoing, hasNoBubble, null, width, smallScreen, longClick, composer, 0, 0x10)
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
