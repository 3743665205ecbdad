package com.fenlavel.conversation.ui.components.message

import com.fenlavel.chat.booper.core.work.ChatWorkStatusMss
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.SendStatusInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A message's send state from its server status, its local echo and the send work. */
@RunWith(RobolectricTestRunner::class)
class MessageSendStateTest {
    private fun message(status: SendStatusInfoEntity? = null, echo: LocalEchoInfo? = null, timestamp: Long = System.currentTimeMillis()) =
        MessageEntity(
            id = 1, roomId = "!room", originalId = "\$event", timelineId = "t", messageSource = null,
            senderContactId = "@me", timestamp = timestamp, isEdited = false, lastEditionId = null,
            isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.TEXT,
            order = 1, isSentByMe = true, echoInfo = echo, sendStatus = status, protocol = null,
            shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null,
        )

    @Test
    fun serverStatusesMapToSuccessWithReceiptsOrFailures() {
        val delivered = MessageSendState.fromMessage(message(SendStatusInfoEntity(null, 0, null, "[\"@a:x\",\"@b:x\"]")), null, false)
        assertEquals(listOf("@a:x", "@b:x"), (delivered as MessageSendState.Success).deliveredToUsers)
        val undecodable = MessageSendState.fromMessage(message(SendStatusInfoEntity(null, 0, null, "not json")), null, false)
        assertEquals(MessageSendState.Success(null), undecodable)
        val final = MessageSendState.fromMessage(message(SendStatusInfoEntity("  ", 3, "M_FORBIDDEN", null)), null, false)
        assertEquals(MessageSendState.Failure("M_FORBIDDEN", null, false, false, false, false, false), final)
    }

    @Test
    fun pendingEchoesAreCheckedAgainstTheSendWork() {
        val pending = LocalEchoInfo("echo", LocalEchoState.PENDING)
        val blocked = ChatWorkStatusMss(blockedMessageIds = setOf("\$event"), runningMessageIds = emptySet())
        assertEquals(MessageSendState.PendingLocal(blocked = true), MessageSendState.fromMessage(message(echo = pending), blocked, false))
        val none = ChatWorkStatusMss(emptySet(), emptySet())
        val lost = MessageSendState.fromMessage(message(echo = pending, timestamp = System.currentTimeMillis() - 120_000), none, false)
        assertTrue((lost as MessageSendState.Failure).isLostWorker)
        assertEquals(MessageSendState.PendingLocal(), MessageSendState.fromMessage(message(echo = pending), null, false))
    }
}
