package formatting

import app.html.spans.RoomMentionHighlighter
import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * The text a message's copy action puts on the clipboard: its plain body (mentions are kept as
 * their text, so the room mention highlighter adds nothing to plain text). Null without a body.
 */
fun messageCopyText(message: MessageEntity, mentionHighlighter: RoomMentionHighlighter?): String? =
    message.textContent?.content

/** The text copied for a media message: its caption (the body, else the media's own caption). */
fun mediaCopyText(message: MessageEntity, mentionHighlighter: RoomMentionHighlighter?, caption: String?): String? =
    caption ?: message.textContent?.content
