/*
 * Renders one search result as a header row, then a rounded, clickable bubble. The header shows a
 * title built from the sender name, plus the room name when it differs, opposite a subtitle.
 * showIcon chooses the bubble's look: primary colors and end alignment when set, surface colors
 * and start alignment otherwise. Inside the bubble, an audio attachment shows a voice player with
 * an optional caption and an expandable transcription, and a result without an attachment shows
 * expandable text. Expansion flags are remembered per composed item.
 */
package com.fenlavel.compose.search.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import app.search.attachments.Attachment
import app.search.attachments.AudioAttachment
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.compose.components.OverflowExpandableText
import com.fenlavel.conversation.ui.components.content.TranscriptionText
import com.fenlavel.conversation.ui.components.content.VoiceContent
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.theme.Dimensions

/**
 * text is shown only when content is null; titleProvider turns caption and transcription strings
 * into annotated text; onClick is attached to the bubble, not the header.
 */
@Composable
internal fun RenderSearchResult(
    senderName: AnnotatedString,
    roomName: String,
    showIcon: Boolean,
    text: AnnotatedString,
    subtitle: String,
    senderId: String,
    roomId: String,
    messageId: String,
    content: Attachment?,
    titleProvider: @Composable (String) -> AnnotatedString,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = BeeperDimens.horizontalPadding, vertical = 8.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Compares the plain text of senderName with roomName, so styling does not affect the
            // choice. Example: sender "Ana" in room "Team" gives "Ana", the preposition string,
            // then "Team"; a room also named "Ana" gives just "Ana".
            val title = if (senderName.text != roomName) {
                buildAnnotatedString {
                    append(senderName)
                    append(stringResource(R.string.sender_in_chat_preposition))
                    append(roomName)
                }
            } else senderName

            Text(
                text = title,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // The muted content color keeps onPrimary's RGB and scales its alpha by 0.7, e.g. alpha
        // 1.0 becomes 0.7.
        val bgColor = if (showIcon) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceContainer
        val contentColor = if (showIcon) {
            val onBubble = MaterialTheme.colorScheme.onPrimary
            onBubble.copy(alpha = onBubble.alpha * 0.7f)
        } else MaterialTheme.colorScheme.onSurfaceVariant
        val alignment = if (showIcon) Alignment.End else Alignment.Start
        // containerSize is in pixels and is converted to dp, so the bubble is capped at 80% of the
        // window, e.g. 400dp gives a 320dp maximum.
        val windowWidth = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() }
        val cornerRadius = BeeperDimens.ConversationBubbleCornerRadius

        // clip comes before background and clickable so the fill and the click feedback follow the
        // rounded shape; wrapContentWidth with widthIn lets short content shrink the bubble while
        // long content stops at the cap.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .background(bgColor, RoundedCornerShape(cornerRadius))
                .clickable(onClick = onClick)
                .wrapContentWidth()
                .widthIn(max = windowWidth * 0.8f)
                .align(alignment)
        ) {
            when (content) {
                is Attachment.Audio -> {
                    // The player takes no long press here.
                    VoiceContent(
                        AudioAttachment(content),
                        Modifier.fillMaxWidth(),
                        contentColor,
                        false,
                        {},
                        senderId,
                        roomId
                    )

                    // A caption appears only when non-null and passes through titleProvider like
                    // the transcription.
                    content.caption?.let { caption ->
                        Text(
                            text = titleProvider(caption),
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.padding(
                                start = BeeperDimens.Bubble.horizontalPadding,
                                top = BeeperDimens.BubblePadding.mediumPadding,
                                end = BeeperDimens.Bubble.horizontalPadding,
                                bottom = BeeperDimens.BubblePadding.mediumPadding
                            ),
                            color = contentColor
                        )
                    }

                    // The flag is remembered inside this let block, so it exists only while a
                    // transcription is present; the callback ignores its arguments and just flips
                    // the flag.
                    content.transcription?.let { transcription ->
                        var showFullTranscription by remember { mutableStateOf(false) }

                        TranscriptionText(
                            transcription,
                            messageId,
                            contentColor,
                            if (showIcon) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary,
                            showFullTranscription,
                            { _, _ -> showFullTranscription = !showFullTranscription },
                            Modifier.fillMaxWidth(),
                            titleProvider
                        )
                    }
                }

                null -> {
                    // Colors are handed to OverflowExpandableText as the packed bits of
                    // Color.value converted to Long; the expanded flag lives here and the
                    // component reports changes through the setter lambda.
                    var showFullText by remember { mutableStateOf(false) }

                    OverflowExpandableText(
                        text,
                        MaterialTheme.typography.titleSmall,
                        contentColor.value.toLong(),
                        PaddingValues(
                            start = BeeperDimens.Bubble.horizontalPadding,
                            top = BeeperDimens.BubblePadding.mediumPadding,
                            end = BeeperDimens.Bubble.horizontalPadding,
                            bottom = BeeperDimens.BubblePadding.mediumPadding
                        ),
                        (if (showIcon) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary).value.toLong(),
                        15,
                        20,
                        showFullText,
                        { showFullText = it },
                        dbgTag = "search-text $messageId"
                    )
                }
            }
        }
    }
}
