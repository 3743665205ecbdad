package com.fenlavel.conversation.ui.components.message

import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which messages get a bubble: displayable text, captions, undecryptable and deleted messages. */
@RunWith(RobolectricTestRunner::class)
class MessageBubbleContentTest {
    private fun message(text: String? = null, preview: String? = null, encrypted: Boolean = false) = MessageEntity(
        id = 1, roomId = "!r", originalId = "\$e", timelineId = "t", messageSource = null, senderContactId = "@a",
        timestamp = 1, isEdited = false, lastEditionId = null, isDeleted = false, isEncrypted = encrypted, inReplyToId = null,
        type = MessageContentType.TEXT, order = 1, isSentByMe = false, sendStatus = null, protocol = null,
        shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null,
        textContent = text?.let {
            TextMessageContentEntity(it, linkPreview = preview?.let { url -> LinkPreviewEntity(url, url, null, null, null, null, null, null, null, null) })
        },
    )

    @Test
    fun bareLinksWithTheirPreviewHaveNoTextButUndecryptableMessagesKeepABubble() {
        assertTrue(message("hello https://a.example").hasDisplayableText())
        assertFalse(message("https://a.example", preview = "https://a.example").hasDisplayableText())
        assertFalse(message("https://b.example/x", preview = "https://a.example").hasDisplayableText())
        assertTrue(message("see https://a.example", preview = "https://a.example").hasBubbleContent())
        assertFalse(message("   ").hasBubbleContent())
        assertTrue(message(encrypted = true).hasBubbleContent())
    }
}
