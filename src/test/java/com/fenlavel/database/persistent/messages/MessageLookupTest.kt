package com.fenlavel.database.persistent.messages

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The messages DAO's lookups that the send processor and the attachment repository call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageLookupTest {
    private fun message(id: String, echo: LocalEchoState?, file: String? = null) = MessageEntity2(
        id = 0, roomId = "!r", originalId = id, timelineId = "main", messageSource = null, senderContactId = "@me",
        timestamp = 1, isEdited = false, lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null,
        type = MessageContentType.FILE, order = 1, isSentByMe = true, sendStatus = null, protocol = null,
        shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null,
        echoInfo = echo?.let { LocalEchoInfo("e$id", it) }, fileContent = file?.let { FileContent("a.pdf", it, "application/pdf", null, null) },
    )

    @Test
    fun stuckSendsFailSentEchoesAreMarkedAndMessagesAreFoundByIdAndFile() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java).build()
        val dao = database.messageDao()
        dao.insertAll(listOf(message("\$a", LocalEchoState.PENDING, "mxc://x/f"), message("\$b", LocalEchoState.SENT), message("\$c", null)))

        dao.markPendingEchoesFailed()
        assertEquals(LocalEchoState.FAILURE, dao.findMessage("\$a")!!.echoInfo!!.state)
        assertEquals(LocalEchoState.SENT, dao.findMessage("\$b")!!.echoInfo!!.state)
        dao.markEchoSent("e\$a")
        assertEquals(LocalEchoState.SENT, dao.findMessage("\$a")!!.echoInfo!!.state)

        assertEquals(setOf("\$a", "\$c"), dao.findMessagesByIds(listOf("\$a", "\$c", "\$x")).map { it.originalId }.toSet())
        assertEquals(listOf("\$a"), dao.findMessagesByRoom("mxc://x/f").map { it.originalId })
        database.close()
    }
}
