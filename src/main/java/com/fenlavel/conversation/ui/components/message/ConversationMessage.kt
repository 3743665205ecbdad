package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.dp
import androidx.core.util.PatternsCompat
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.emoji.containsOnlyEmojis

val SmallMediaSize = 60.dp
val MaxMediaWidth = 345.dp
val MediumMediaSize = 160.dp
val MinMediaSize = SmallMediaSize
val LargeMediaSize = 220.dp
val MessageIconSize = 40.dp

// The image bounds the thumbnails are fitted into: no smaller than the smallest media size, and
// no taller than media are wide.
val MinImageWidth = MinMediaSize
val MinImageHeight = MinMediaSize
val MaxImageHeight = MaxMediaWidth

fun MessageEntity.hasBubbleContent(): Boolean {
    if (hasDisplayableText()) {
        return true
    }
    // Captions count only when non-blank; whitespace alone gets no bubble.
    if (!imageContent?.caption.isNullOrBlank()) {
        return true
    }
    if (!videoContent?.caption.isNullOrBlank()) {
        return true
    }
    // Deleted messages and messages that failed to decrypt get a bubble even when they have no
    // content.
    return locationContent != null || fileContent != null || audioContent != null || isDeleted ||
        isEncrypted
}

/**
 * Only TEXT messages qualify; a media caption made only of emoji does not.
 */
fun MessageEntity.isEmojiOnly(): Boolean =
    type == MessageContentType.TEXT && containsOnlyEmojis(textContent?.content)

/**
 * Whether the message has text beyond a bare link that is already shown as a link preview.
 */
fun MessageEntity.hasDisplayableText(): Boolean {
    val content = textContent ?: return false
    val text = content.content
    if (text.isNullOrBlank()) {
        return false
    }
    // Without a link preview, any non-blank text is displayable.
    val previewUrl = content.linkPreview?.url ?: return true
    // This is exact equality, so the same URL with extra whitespace or written differently goes on
    // to the pattern check below.
    if (text == previewUrl) {
        return false
    }
    // matches() tests the whole text, so text that only contains a match is still displayable.
    return !PatternsCompat.WEB_URL.matcher(text).matches()
}
