/*
 * Renders one chat message inside a styled bubble in Jetpack Compose. MessageBubbleSurface wraps
 * everything: it resolves the shape and colors, publishes the content color through
 * LocalContentColor, handles clicks and tap-to-reveal, and delegates drawing to BubbleBackground.
 * MessageContent picks a renderer from the message type and its delete, encrypt and file flags,
 * and routes caption text through CaptionText. Both text paths are chosen by the same Labs
 * preference: a compose-native FormattedTextContent or a span-based OverflowTextContent. Overflow
 * expansion is not stored here; callers pass the expanded flag and get it back through
 * setContentOverflowExpanded keyed by message.originalId.
 */
package com.fenlavel.conversation.ui.components.message

import android.text.SpannableStringBuilder
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.InsertDriveFile
import androidx.compose.material.icons.outlined.ContactPage
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.bubble.MessageBubbleStroke
import com.fenlavel.ai.transcribe.Transcriber
import com.fenlavel.android.R
import com.fenlavel.android.messageformat.MatrixBodyParseResult
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.content.CallActionContent
import com.fenlavel.conversation.ui.components.content.ContentTypeFile
import com.fenlavel.conversation.ui.components.content.FormattedTextContent
import com.fenlavel.conversation.ui.components.content.MessageVoiceTranscript
import com.fenlavel.conversation.ui.components.content.OverflowTextContent
import com.fenlavel.conversation.ui.components.content.TextContent
import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.conversation.ui.components.content.VoiceContent
import com.fenlavel.conversation.ui.components.content.buildTextContent
import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle
import com.fenlavel.conversation.ui.components.content.util.createMessageContent
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.PollKind
import com.fenlavel.database.persistent.messages.PollVoteEntity
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.ui.dashedBorder
import dashes.DashSpec
import kotlinx.collections.immutable.ImmutableList
import linking.Linkify
import logging.Logger
import app.html.spans.RoomMentionHighlighter
import postprocessors.MentionsPostProcessor

/**
 * Draws the bubble background, border and content.
 */
@Composable
fun BubbleBackground(
    modifier: Modifier,
    shape: Shape,
    isSelf: Boolean,
    bubbleColor: Brush,
    hasBackground: Boolean,
    style: BorderStroke?,
    dashedBorderBubbleShape: DashSpec?,
    content: @Composable () -> Unit,
) {
    // A null style becomes a zero-width border with an unspecified color, so the border call below
    // can run in every case without a null check.
    val finalStyle = style ?: BorderStroke(0.dp, SolidColor(Color.Unspecified))
    val surfaceColor = MaterialTheme.colorScheme.surface
    // The background is only drawn when hasBackground is false
    var updatedModifier = (
        if (!hasBackground) {
            // The fill and the outline share one shape. For own bubbles the fill is the theme
            // surface color, and bubbleColor is used only for the outline added below.
            modifier.then(
                if (isSelf) {
                    Modifier.background(surfaceColor, shape)
                } else {
                    Modifier.background(bubbleColor, shape)
                }
            )
        } else {
            modifier
        }
        ).border(finalStyle.width, finalStyle.brush, shape)
    // For own bubbles a second outline in bubbleColor is layered on. With a DashSpec it is a
    // 1.33dp dashed stroke whose gap equals dashLength, for example 4dp dashes with 4dp gaps.
    // Without one it is a solid 2dp border.
    if (isSelf) {
        updatedModifier = updatedModifier.then(
            if (dashedBorderBubbleShape != null) {
                Modifier.dashedBorder(
                    shape = shape,
                    strokeWidth = 1.33.dp,
                    dashLength = dashedBorderBubbleShape.dashLength,
                    gapLength = dashedBorderBubbleShape.dashLength,
                    brush = bubbleColor
                )
            } else {
                Modifier.border(2.dp, bubbleColor, shape)
            }
        )
    }
    // Background and borders sit on the Box modifier, so they are drawn behind the content slot.
    Box(modifier = updatedModifier) {
        content()
    }
}


/**
 * Renders the message body for the given message.
 */
@Composable
fun MessageContent(
    message: MessageEntity,
    messageFormat: MatrixBodyParseResult?,
    sender: RoomMentionHighlighter?,
    isSelf: Boolean,
    isPlaying: Boolean,
    windowWidth: Color = LocalContentColor.current,
    onUrlClicked: (String) -> Boolean,
    onLongClick: () -> Boolean,
    mentionsPostProcessor: MentionsPostProcessor,
    messageSendStatus: MessageSendState,
    transcriber: Transcriber,
    isOverflowExpanded: Boolean,
    setContentOverflowExpanded: (String, Boolean) -> Unit,
    onWaveformLongPress: () -> Unit,
    seekVoiceMessage: (SpannedWrapper) -> Unit = {},
    obscureState: ObscureMessageState = rememberObscureMessageState(false),
    links: ImmutableList<PollVoteEntity>,
    onMention: ((String, String) -> ContactsStateHolder)?,
    votePoll: (List<String>) -> Unit,
    isFullscreen: Boolean = true
) {
    val messageType = message.type
    val isFromMe = message.isSentByMe
    val context = LocalContext.current

    // Deleted messages show only a placeholder and return early, so file, poll or text content is
    // never drawn for them.
    if (message.isDeleted) {
        // remember has no keys, so the current time is read once when this enters composition. A
        // message that expires later keeps the "deleted" text until this leaves and re-enters
        // composition.
        val deletedMessageContent = remember {
            val curTimeMs = System.currentTimeMillis()
            val expiry = message.expiry
            // The "expired" text is chosen only when an expiry exists and isExpiredAt reports it
            // past at that moment. Every other deleted message gets the "deleted" text.
            val textRes = if (message.isDeleted && expiry != null && expiry.isExpiredAt(curTimeMs)) {
                R.string.cv_message_expired
            } else {
                R.string.cv_message_deleted
            }
            val text = context.getString(textRes)
            // The placeholder is built with the edited flag false and no expiry, so neither marker
            // appears on it.
            buildTextContent(context, text, false, messageSendStatus, null)
        }
        TextContent(
            text = deletedMessageContent,
            textColor = windowWidth,
        )
        return
    }

    if (message.isEncrypted) {
        val encryptedContent = remember {
            val text = context.getString(R.string.cv_message_encrypted)
            // Unlike the deleted placeholder, this one carries message.isEdited into the built
            // text.
            buildTextContent(context, text, message.isEdited, messageSendStatus, null)
        }
        TextContent(
            text = encryptedContent,
            textColor = windowWidth,
        )
    }

    val fileContent = message.fileContent
    if (fileContent != null) {
        // When the message also has text content, the file caption is cleared. The body is then
        // rendered by the type branch below rather than inside the file card.
        val shownFile = if (message.textContent != null) fileContent.copy(caption = null) else fileContent
        // Only the text/vcard MIME type gets the contact icon. Any other file, including one with
        // a null mimeType, gets the generic document icon.
        val icon = if (shownFile.mimeType in listOf("text/vcard")) {
            Icons.Outlined.ContactPage
        } else {
            Icons.AutoMirrored.Outlined.InsertDriveFile
        }
        ContentTypeFile(shownFile, message.isSentByMe, windowWidth, icon, null)
    }

    // Own messages derive every style color from the current content color, with the third at 30%
    // of its alpha (alpha 1.0 gives 0.3). Other messages use the theme primary and onPrimary
    // colors.
    val colors = if (isFromMe) {
        EventHtmlStyle(
            windowWidth,
            windowWidth,
            windowWidth.copy(alpha = windowWidth.alpha * 0.3f),
            true
        )
    } else {
        val colorScheme = MaterialTheme.colorScheme
        EventHtmlStyle(colorScheme.primary, colorScheme.onPrimary, colorScheme.primary, true)
    }

    when (messageType) {
        MessageContentType.TEXT,
        MessageContentType.NOTICE -> {
            // Returning here skips the rest of the composable for text and notice messages whose
            // text should not be shown.
            if (!message.shouldShowTextContent()) {
                return
            }

            // The Labs preference switches between the compose-native formatted renderer and the
            // span-based renderer. The same switch appears in CaptionText, so both paths must stay
            // in step.
            if (readValue(LabsPrefs.formattedMessageComposeNative)) {
                // Convert message into the format expected by our new compose based message text
                // content.
                val parsedBody = messageFormat ?: MatrixBodyParseResult(message.textContent?.content ?: "")

                FormattedTextContent(
                    parseResult = parsedBody,
                    eventId = message.originalId,
                    showUsername = message.isHeader(),
                    isSentByMe = message.isSentByMe,
                    isSelf = isSelf,
                    isPlaying = isPlaying,
                    expiry = message.expiry,
                    overflowExpanded = isOverflowExpanded,
                    setOverflowExpanded = { expanded -> setContentOverflowExpanded(message.originalId, expanded) },
                    textColor = windowWidth,
                    ownUserId = mentionsPostProcessor.ownUserId,
                    onLongClick = onLongClick,
                    onUserMentionClick = mentionsPostProcessor.onUserMentionClick,
                    onRoomMentionClick = mentionsPostProcessor.onRoomMentionClick,
                    onEventLinkClick = mentionsPostProcessor.onEventLinkClick,
                )
            } else {
                val content = createMessageContent(
                    message,
                    sender,
                    colors,
                    mentionsPostProcessor,
                    messageSendStatus,
                )
                // seekVoiceMessage receives the built spans on every recomposition of this path.
                // Its default is a no-op.
                seekVoiceMessage(content)
                // The test tag and a content description equal to the span text let tests and
                // accessibility services read the bubble text.
                OverflowTextContent(
                    modifier = Modifier
                        .testTag("messageBubbleTextContent")
                        .semantics(mergeDescendants = false) { contentDescription = content.toString() },
                    text = content,
                    isEdited = message.isEdited,
                    expiry = message.expiry,
                    isExpanded = isOverflowExpanded,
                    setExpanded = { expanded -> setContentOverflowExpanded(message.originalId, expanded) },
                    colorOfMessage = windowWidth,
                    linkColor = colors.linkColor,
                    onTextLayout = onUrlClicked,
                    onClick = onLongClick,
                )
            }
        }

        MessageContentType.AUDIO -> {
            // The player is clickable through the obscure state, and it accepts input only while
            // the content is not hidden. Nothing is drawn here when audioContent is null, but the
            // caption and transcript below still run.
            message.audioContent?.let { audioContent ->
                VoiceContent(
                    audioContent,
                    Modifier.obscureClickable(obscureState),
                    enabled = !obscureState.contentHidden.value,
                    onLongClick = onWaveformLongPress,
                    senderId = message.senderContactId,
                    roomId = message.roomId,
                )
            }

            // The caption comes from the audio payload. CaptionText still prefers the message body
            // or a pre-parsed format over it.
            CaptionText(
                message = message,
                messageFormat = messageFormat,
                sender = sender,
                caption = message.audioContent?.caption,
                isSelf = isSelf,
                isPlaying = isPlaying,
                windowWidth = windowWidth,
                onUrlClicked = onUrlClicked,
                onLongClick = onLongClick,
                colors = colors,
                mentionsPostProcessor = mentionsPostProcessor,
                messageSendStatus = messageSendStatus,
                isOverflowExpanded = isOverflowExpanded,
                setContentOverflowExpanded = setContentOverflowExpanded,
            )

            // The transcript color depends on whether the message is the user's own, while links
            // reuse the link color resolved above.
            MessageVoiceTranscript(
                message,
                transcriptionColor(isFromMe),
                colors.linkColor,
                transcriber,
                isOverflowExpanded,
                setContentOverflowExpanded,
            )
        }

        MessageContentType.VOICE -> {
            // The same flow as the AUDIO branch, fed from voiceContent instead of audioContent.
            message.voiceContent?.let { content ->
                VoiceContent(
                    content,
                    Modifier.obscureClickable(obscureState),
                    enabled = !obscureState.contentHidden.value,
                    onLongClick = onWaveformLongPress,
                    senderId = message.senderContactId,
                    roomId = message.roomId,
                )
            }

            CaptionText(
                message = message,
                messageFormat = messageFormat,
                sender = sender,
                caption = message.voiceContent?.caption,
                isSelf = isSelf,
                isPlaying = isPlaying,
                windowWidth = windowWidth,
                onUrlClicked = onUrlClicked,
                onLongClick = onLongClick,
                colors = colors,
                mentionsPostProcessor = mentionsPostProcessor,
                messageSendStatus = messageSendStatus,
                isOverflowExpanded = isOverflowExpanded,
                setContentOverflowExpanded = setContentOverflowExpanded,
            )

            MessageVoiceTranscript(
                message,
                transcriptionColor(isFromMe),
                colors.linkColor,
                transcriber,
                isOverflowExpanded,
                setContentOverflowExpanded,
            )
        }

        MessageContentType.CALL_ACTION_MESSAGE -> {
            // Call action messages hand their action payload and the content color straight to
            // CallActionContent.
            CallActionContent(message.actionContent, windowWidth)
        }

        MessageContentType.POLL -> {
            message.pollContent?.let {
                // Adapts the two-argument mention resolver to the Pair-taking form the poll
                // expects. It stays null when no resolver was given.
                val resolveContact = onMention?.let { resolver ->
                    { ids: Pair<String, String> -> resolver(ids.first, ids.second) }
                }
                // The stored kind is matched against each PollKind value. An unknown or missing
                // value falls back to DISCLOSED.
                val kind = PollKind.entries.find { pollKind ->
                    pollKind.value == it.kind
                } ?: PollKind.DISCLOSED

                // Votes come from the links list, and answers, question, selection limit and
                // archive flag come from pollContent. Nothing is drawn when pollContent is null.
                PollContentPoc(
                    modifier = Modifier.fillMaxWidth(),
                    votes = links,
                    pollResults = it.answers,
                    resolveContact = resolveContact,
                    question = it.question,
                    kind = kind,
                    max = it.maxSelections,
                    isArchived = it.isArchived,
                    votePoll = { answers -> votePoll(answers) },
                    interactable = !message.isSent(),
                    isFullscreen = isFullscreen,
                )
            }
        }

        else -> {
            // Only image and video carry a caption. File and location deliberately have none, and
            // any other type is logged as an error and treated as having none.
            val caption = when (messageType) {
                MessageContentType.IMAGE -> message.imageContent?.caption
                MessageContentType.VIDEO -> message.videoContent?.caption
                MessageContentType.FILE,
                MessageContentType.LOCATION -> null
                else -> {
                    Logger.error("Didn't handle caption fallback for $messageType")
                    null
                }
            }

            // Even with a null caption, CaptionText may still render the message body or a
            // pre-parsed format.
            CaptionText(
                message = message,
                messageFormat = messageFormat,
                sender = sender,
                caption = caption,
                isSelf = isSelf,
                isPlaying = isPlaying,
                windowWidth = windowWidth,
                onUrlClicked = onUrlClicked,
                onLongClick = onLongClick,
                colors = colors,
                mentionsPostProcessor = mentionsPostProcessor,
                messageSendStatus = messageSendStatus,
                isOverflowExpanded = isOverflowExpanded,
                setContentOverflowExpanded = setContentOverflowExpanded,
            )
        }
    }
}


/**
 * Renders a caption under media or text content.
 */
@Composable
fun CaptionText(
    message: MessageEntity,
    messageFormat: MatrixBodyParseResult?,
    sender: RoomMentionHighlighter?,
    caption: String?,
    isSelf: Boolean,
    isPlaying: Boolean,
    windowWidth: Color,
    onUrlClicked: (String) -> Boolean,
    onLongClick: () -> Boolean,
    colors: EventHtmlStyle,
    mentionsPostProcessor: MentionsPostProcessor,
    messageSendStatus: MessageSendState,
    isOverflowExpanded: Boolean,
    setContentOverflowExpanded: (String, Boolean) -> Unit,
    seekVoiceMessage: (SpannedWrapper) -> Unit = {},
) {
    // Both branches render at most one text block. It is skipped when nothing usable is found, or
    // when the text is null or blank.
    val body = message.textContent
    if (readValue(LabsPrefs.formattedMessageComposeNative)) {
        // Precedence is the pre-parsed format, then the body content, then the caption. For
        // example, an image with both a body and a caption shows only the body.
        val parsedBody = messageFormat
            ?: body?.content?.let { MatrixBodyParseResult(it) }
            ?: caption?.let { MatrixBodyParseResult(it) }
        val text = parsedBody?.text
        if (parsedBody != null && !text.isNullOrBlank()) {
            FormattedTextContent(
                parseResult = parsedBody,
                eventId = message.originalId,
                showUsername = message.isHeader(),
                isSentByMe = message.isSentByMe,
                isSelf = isSelf,
                isPlaying = isPlaying,
                expiry = message.expiry,
                overflowExpanded = isOverflowExpanded,
                setOverflowExpanded = { expanded -> setContentOverflowExpanded(message.originalId, expanded) },
                maxLines = 15,
                overflowLines = 20,
                textColor = windowWidth,
                ownUserId = mentionsPostProcessor.ownUserId,
                onLongClick = onLongClick,
                onUserMentionClick = mentionsPostProcessor.onUserMentionClick,
                onRoomMentionClick = mentionsPostProcessor.onRoomMentionClick,
                onEventLinkClick = mentionsPostProcessor.onEventLinkClick,
            )
        }
    } else {
        // The span path keeps the same precedence, but it ignores messageFormat and starts from
        // the body.
        var content: SpannedWrapper? = null
        if (body != null) {
            content = createMessageContent(
                message,
                sender,
                colors,
                mentionsPostProcessor,
                messageSendStatus,
            )
            seekVoiceMessage(content)
        } else if (caption != null) {
            // Fallback if no body. This might be plaintext.
            val builder = SpannableStringBuilder(caption)
            androidx.activity.compose.d0_2.r(builder)
            Linkify.linkify(builder)
            // Unlike the deleted placeholder, caption text carries the message's edited flag and
            // expiry.
            content = buildTextContent(
                LocalContext.current,
                builder,
                message.isEdited,
                messageSendStatus,
                message.expiry
            )
        }

        // Blank content, such as a whitespace-only caption, is dropped rather than drawn as an
        // empty block.
        if (content != null && !content.isBlank()) {
            OverflowTextContent(
                text = content,
                expiry = message.expiry,
                isExpanded = isOverflowExpanded,
                setExpanded = { expanded -> setContentOverflowExpanded(message.originalId, expanded) },
                collapsedMaxLines = 15,
                expandableLineThreshold = 20,
                colorOfMessage = windowWidth,
                linkColor = colors.linkColor,
                onTextLayout = onUrlClicked,
                onClick = onLongClick,
            )
        }
    }
}



/**
 * Wraps the message bubble with surface, border and shape.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubbleSurface(
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    isSelf: Boolean,
    isToday: Boolean = false,
    hasBackground: Boolean = false,
    style: BorderStroke? = null,
    dashedBorderBubbleShape: DashSpec? = null,
    clipShape: Boolean = false,
    obscureState: ObscureMessageState = rememberObscureMessageState(false),
    backgroundColor: Brush = bubbleBrush(isToday, isSelf, isClipped = clipShape),
    windowWidth: Color = bubbleContentColor(isToday, isSelf, isClipped = clipShape),
    fillWidth: Shape = RoundedCornerShape(
        BubbleStyleSet.current
            .resolve(LocalBubbleNetwork.current, LocalBubbleVariant.current, isSelf, isToday)
            .shape.cornerSize
    ),
    bubbleShape: MessageBubbleStroke? = BubbleStyleSet.current
        .resolve(LocalBubbleNetwork.current, LocalBubbleVariant.current, isSelf, isToday)
        .stroke,
    content: @Composable () -> Unit,
) {
    // Because && binds tighter than ||, this reads as ((onLongClick or onClick) and not hidden) or
    // onDoubleClick. Hidden content with only onClick is not clickable, while a bubble with
    // onDoubleClick always is.
    val interactive = (onLongClick != null || onClick != null) && !obscureState.contentHidden.value || onDoubleClick != null

    // Providing the content color here lets MessageContent's default text color, which reads
    // LocalContentColor, follow the bubble's contrast color.
    CompositionLocalProvider(LocalContentColor provides windowWidth) {
        BubbleBackground(
            modifier = if (interactive) {
                modifier.combinedClickable(
                    onLongClick = onLongClick,
                    onDoubleClick = onDoubleClick,
                    onClick = {
                        // A tap first reveals obscured content before acting as a click
                        if (obscureState.contentHidden.value) {
                            // The first tap only clears the hidden flag and does not call onClick.
                            // A later tap calls onClick.
                            obscureState.contentHidden.value = false
                        } else {
                            onClick?.invoke()
                        }
                    },
                )
            } else {
                modifier
            },
            shape = fillWidth,
            isSelf = isToday,
            bubbleColor = backgroundColor,
            hasBackground = hasBackground,
            style = style,
            dashedBorderBubbleShape = dashedBorderBubbleShape,
            content = content,
        )
    }
}


/**
 * Resolves the bubble shape for the current bubble style.
 */
@Composable
fun bubbleColor(isSelf: Boolean): RoundedCornerShape {
    // The shape is resolved from the current network, variant and style set, passing false in the
    // position where MessageBubbleSurface passes isToday.
    val network = LocalBubbleNetwork.current
    val variant = LocalBubbleVariant.current
    return RoundedCornerShape(BubbleStyleSet.current.resolve(network, variant, isSelf, false).shape.cornerSize)
}

/**
 * Resolves the sender of the message from the view model's sender list.
 */
@Composable
fun ConversationViewModel.resolveSender(message: MessageEntity): RoomMentionHighlighter? {
    val mentions = message.mentions
    // Returns null when a mentions value exists without "@room". When mentions is null, the lookup
    // still happens.
    if (mentions != null && !mentions.contains("@room")) {
        return null
    }
    // collectAsState subscribes this composable to the participants map, so a new emission
    // recomposes the caller. A room with no entry yields null.
    return allParticipantsMap.collectAsState().value[message.roomId]
}
