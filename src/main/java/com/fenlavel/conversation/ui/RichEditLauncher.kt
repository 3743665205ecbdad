/*
 * Turns a stored message back into editable composer text and puts the composer into edit mode for
 * it. RichEditLauncher is a no-argument function object. On each call it reads editRequest. If the
 * request is set, it either clears an edit already open for the same message, or rebuilds the
 * message as a Spannable and writes a MessageComposerState.Text and a focus request into the
 * composer state holder. Formatted HTML goes through Sdk.htmlToMarkdown and then three passes,
 * each run from the end: emoji img tags, markdown images and markdown links. Each pass swaps the
 * markup for visible text carrying a span. parseMarkdownImageTarget serves the image pass.
 */
package com.fenlavel.conversation.ui

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenlavel.chat.booper.conversation.linkpreview.normalizeUrl
import com.fenlavel.conversation.ui.components.ReplyTarget
import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle
import com.fenlavel.conversation.ui.components.content.util.InlineSpanFactory
import com.fenlavel.conversation.ui.components.content.util.MarkdownImageTarget
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import app.composer.LinkPreviewState
import app.composer.TextFieldInput
import app.composer.TextFieldState
import kotlin.text.Regex
import app.route.LinkParser
import app.route.LinkResult
import logging.Logger
import sdk.Sdk

/**
 * When [editRequest] is set, starts a rich edit of [message] in the composer (or clears the edit
 * already open for it); otherwise sets [dismissedState].
 */
    internal class RichEditLauncher(
        val editRequest: State<Boolean>,
        val conversationHolder: ConversationHolder,
        val message: MessageEntity,
        val replyTarget: ReplyTarget?,
        val spanFactory: EventHtmlStyle,
        val onFinished: (Boolean) -> Unit,
        val onDismiss: (Boolean) -> Unit,
        val dismissedState: MutableState<Boolean>,
    ) : () -> Unit {
        override fun invoke() {
                val editFlag = editRequest.value
                if (editFlag) {
                    val viewModel: ConversationViewModel = conversationHolder.conversationViewModel
                    val editMessage: MessageEntity = message
                    val msgType = editMessage.type
                    val textContent = editMessage.textContent
                    val editedId = editMessage.originalId
                    val composerStateHolder = viewModel.composerStateHolder
                    val state = composerStateHolder.draftState.value
                    val draftState = state as? MessageComposerState.PreEditableState
                    val preEditOriginalId =
                        draftState?.preEditMessage?.message?.originalId
                    // Launching again for the message already held in the pre-edit state clears
                    // the composer instead of rebuilding the edit.
                    if (editedId == preEditOriginalId) {
                        Logger.tag("ConversationVM")
                        Logger.debug("Clear rich edit for $editedId")
                        composerStateHolder.clear(true)
                    } else {
                        val application: Application = viewModel.getApplication()
                        // Only formattedContent is converted and given spans. Without it, the
                        // plain content is used with no spans. With neither, the spannable is
                        // null.
                        val formattedHtml = textContent?.formattedContent
                        val spannable =
                            if (formattedHtml != null) {
                                val markdownString = Sdk.htmlToMarkdown(formattedHtml)
                                val spannableSb = SpannableStringBuilder(markdownString)
                                val emojiRegex = Regex("<img\\s+([^>]*)data-mx-emoticon([^>]*)>")
                                // Non-greedy groups make each match end at the first ']' and the
                                // first ')' after it.
                                val imageRegex = Regex("!\\[(.*?)]\\((.*?)\\)")
                                val emojiMatches = emojiRegex.findAll(markdownString).toList()
                                // Replace from the end so earlier match offsets stay valid.
                                for (emojiMatch in emojiMatches.asReversed()) {
                                    val emojiRange = emojiMatch.range
                                    val group1String = emojiMatch.groups[1]
                                    val group2String = emojiMatch.groups[2]
                                    // Rejoins the two captures around the marker, dropping the tag
                                    // name and angle brackets.
                                    val normalizedEmoji =
                                        "${group1String?.value ?: ""} data-mx-emoticon${group2String?.value ?: ""}"
                                    val emojiAltText =
                                        mb_2.c(normalizedEmoji, "alt") ?: continue
                                    val emojiSrc =
                                        mb_2.c(normalizedEmoji, "src") ?: continue
                                    // Removes one colon at each end for the pill name, so ':cat:'
                                    // gives 'cat', while the visible text keeps the colons.
                                    val emojiName = emojiAltText.removePrefix(":").removeSuffix(":")
                                    val start = emojiRange.first
                                    // Regex ranges are inclusive, so end is one past the last
                                    // matched character, which is the exclusive end that replace
                                    // takes.
                                    val end = emojiRange.last + 1
                                    spannableSb.replace(start, end, emojiAltText)
                                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out
                                    // of the pill.
                                    spannableSb.setSpan(
                                        InlineSpanFactory.createPillSpan(
                                            spanFactory,
                                            "",
                                            emojiName,
                                            emojiSrc,
                                            null,
                                        ),
                                        start,
                                        start + emojiAltText.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                    )
                                }
                                // Searches the builder's current text rather than markdownString,
                                // because the emoji replacements have already shifted the offsets.
                                val imageMatches = imageRegex.findAll(spannableSb.toString()).toList()
                                for (imageMatch in imageMatches.asReversed()) {
                                    val imageRange = imageMatch.range
                                    val group1 = imageMatch.groups[1] ?: continue
                                    val altText = group1.value
                                    val group2 = imageMatch.groups[2] ?: continue
                                    val imageKey = group2.value.trim()
                                    val parsedImageTarget =
                                        parseMarkdownImageTarget(imageKey)
                                            ?: continue
                                    val emojiUrl = parsedImageTarget.destination
                                    // The prefix is stripped, so 'Emoji: cat' gives 'cat'. A title
                                    // that is blank after stripping becomes null.
                                    val imageAltText =
                                        parsedImageTarget.title
                                            ?.removePrefix("Emoji: ")
                                            ?.takeIf { it.isNotBlank() }
                                    // The pill name comes from the bracket text, not from the
                                    // title.
                                    val emojiName = altText.removePrefix(":").removeSuffix(":")
                                    val start = imageRange.first
                                    val end = imageRange.last + 1
                                    spannableSb.replace(start, end, altText)
                                    spannableSb.setSpan(
                                        InlineSpanFactory.createPillSpan(
                                            spanFactory,
                                            "",
                                            emojiName,
                                            emojiUrl,
                                            imageAltText,
                                        ),
                                        start,
                                        start + altText.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                    )
                                }
                                // Matched against the builder's text after both earlier passes,
                                // with the same non-greedy grouping as the image pattern.
                                val linkRegex = Regex("\\[(.*?)]\\((.*?)\\)")
                                val matches =
                                    linkRegex.findAll(spannableSb.toString()).toList()
                                for (match in matches.asReversed()) {
                                    val range = match.range
                                    val group1 = match.groups[1] ?: continue
                                    val group2 = match.groups[2] ?: continue
                                    val text = group1.value
                                    val url = group2.value
                                    val start = range.first
                                    val inclusiveEnd = range.last
                                    val end = start + text.length
                                    // Only a LinkResult.MxcLink result becomes a styled pill,
                                    // built from its id and kind.
                                    when (val parsed = LinkParser.parse(url, null)) {
                                        is LinkResult.MxcLink -> {
                                            spannableSb.replace(
                                                start,
                                                inclusiveEnd + 1,
                                                text,
                                            )
                                            spannableSb.setSpan(
                                                InlineSpanFactory.createStyledPillSpan(
                                                    spanFactory,
                                                    application,
                                                    parsed.id,
                                                    parsed.kind,
                                                    text,
                                                ),
                                                start,
                                                end,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                            )
                                            // StyleSpan(1) uses android.graphics.Typeface.BOLD and
                                            // is layered over the same range as the pill.
                                            if (spanFactory.boldMentions) {
                                                spannableSb.setSpan(
                                                    StyleSpan(1),
                                                    start,
                                                    end,
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                                )
                                            }
                                        }
                                        else -> {
                                            if (url == text || url == normalizeUrl(text, "https://")) {
                                                spannableSb.replace(
                                                    start,
                                                    inclusiveEnd + 1,
                                                    text,
                                                )
                                                spannableSb.setSpan(
                                                    URLSpan(url),
                                                    start,
                                                    end,
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                                )
                                            }
                                        }
                                    }
                                }
                                // Copies the builder, with its spans, into a SpannableString.
                                SpannableString(spannableSb)
                            } else {
                                textContent?.content?.let { text ->
                                    SpannableString(text)
                                }
                            }
                        // Content is checked before type, so a message with no text content logs
                        // the content warning even when its type is not TEXT.
                        if (spannable == null) {
                            Logger.tag("ConversationVM")
                            Logger.warn("Tried to launch rich message edit for unsupported message content")
                        } else if (msgType != MessageContentType.TEXT) {
                            Logger.tag("ConversationVM")
                            Logger.warn(
                                "Tried to launch rich message edit for unsupported message type $msgType for $editedId",
                            )
                        } else {
                            // A message that passes canEditMessageLocalEcho skips the room-state
                            // check.
                            val canEditLocalEcho =
                                ConversationViewModel.canEditMessageLocalEcho(editMessage)
                            if (!canEditLocalEcho &&
                                !ConversationViewModel.canEditMessage(
                                    editMessage,
                                    viewModel.getRoomState(editMessage.roomId),
                                )
                            ) {
                                Logger.tag("ConversationVM")
                                Logger.warn(
                                    "Editing message $editedId is not allowed",
                                )
                            } else {
                                // Only local-echo edits carry the reply target into the draft;
                                // other edits get none.
                                val replyTarget =
                                    if (canEditLocalEcho) this.replyTarget else null
                                // The draft and the focus request share this one TextFieldState,
                                // so the forced input shows the same text the draft holds.
                                val textFieldState = TextFieldState(SpannableString(spannable))
                                composerStateHolder.draftState.value =
                                    MessageComposerState.Text(
                                        textFieldState = textFieldState,
                                        editInfo = MessageComposerState.OldMessageEditInfo(editMessage, replyTarget),
                                        linkPreviewState = textContent?.linkPreview
                                            ?.let { preview -> LinkPreviewState.PreviewLoaded(preview) }
                                            ?: LinkPreviewState.NoPreview,
                                        reply = replyTarget,
                                    )
                                composerStateHolder.inputFocusState.value =
                                    TextFieldInput.ForceState(
                                        state = textFieldState,
                                        shouldActivate = false,
                                    )
                            }
                        }
                    }
                // Both callbacks get false on every path where editRequest is set: when the edit
                // opened, was cleared, or was refused with a warning.
                onFinished.invoke(false)
                onDismiss.invoke(false)
            } else {
                // Without a request, the composer is left untouched and only dismissedState is
                // set.
                dismissedState.value = true
            }
        }
    }

/** Splits a markdown image destination into its mxc URL and an optional quoted title. */
private fun parseMarkdownImageTarget(rawTarget: String): MarkdownImageTarget? {
    // A destination that is not an mxc URL returns null, so the image pass leaves that markup
    // unchanged.
    if (!rawTarget.startsWith("mxc://")) return null
    val separator = rawTarget.indexOf('"')
    // With no quote, the whole string is the destination. It arrives already trimmed by the
    // caller.
    if (separator == -1) return MarkdownImageTarget(destination = rawTarget, title = null)
    val destination = rawTarget.substring(0, separator).trim()
    val closingQuote = rawTarget.lastIndexOf('"')
    if (destination.isEmpty() || closingQuote <= separator) return null
    // Takes the text between the first and last quote, then turns \" into a quote and \\ into a
    // backslash, in that order.
    val title = rawTarget
        .substring(separator + 1, closingQuote)
        .replace("\\\"", "\"")
        .replace("\\\\", "\\")
    return MarkdownImageTarget(destination = destination, title = title)
}
