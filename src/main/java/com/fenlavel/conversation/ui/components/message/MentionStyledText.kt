/*
 * Extends MessageTextPostprocessor, forwarding most constructor inputs to it. It adds mention
 * colors, the current user's id and click callbacks, which are used when building mention
 * annotations.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import com.fenlavel.android.messageformat.MessageFormatNode.UserMention
import com.fenlavel.android.messageformat.MessageFormatter.FormatContext
import com.fenlavel.android.messageformat.MessageTextPostprocessor
import render.TextRenderContext

/**
 * Applies a clickable link annotation and a highlight color to user mentions.
 */
class MentionStyledText(
    initialContext: TextRenderContext,
    fontIndexer: androidx.compose.ui.text.n0_2,
    linkAccessor: androidx.compose.ui.text.TextStyle,
    val textStyle: TextLinkStyles,
    val mentionColor: Color,
    val selfUserId: String?,
    val selfMentionColor: Color,
    val onMentionClick: (String) -> Unit,
    val onLinkClick: (String) -> Unit,
    val onUrlPairClick: (String, String) -> Unit,
    primaryColor: Long,
    formatContextHolder: FormatContextHolder,
) : MessageTextPostprocessor(
    initialContext,
    fontIndexer,
    linkAccessor,
    primaryColor,
    textStyle,
    formatContextHolder,
) {

    /**
     * Returns exactly two annotations for one mention. The first is a clickable link tagged
     * user_mention_click with default link styles; its listener is built from this postprocessor,
     * the format context, onMentionClick and the mention. The second is a span style that uses
     * selfMentionColor when the mention's userId equals selfUserId, and mentionColor otherwise.
     */
    fun buildSpans(
        mention: UserMention,
        context: FormatContext,
    ): List<AnnotatedString.Annotation> {
        return listOf(
            LinkAnnotation.Clickable(
                tag = "user_mention_click",
                styles = TextLinkStyles(),
                linkInteractionListener = MessageTextClickHandler(this, context, onMentionClick, mention),
            ),
            SpanStyle(
                color = if (mention.userId == selfUserId) selfMentionColor else mentionColor,
                fontWeight = FontWeight.w,
            ),
        )
    }
}
