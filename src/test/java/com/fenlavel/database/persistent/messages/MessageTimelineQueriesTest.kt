package com.fenlavel.database.persistent.messages

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The conversation pages MessageRepository reads: order, hidden and deleted rows, positions, threads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageTimelineQueriesTest {
    private fun message(id: String, order: Long, deleted: Boolean = false, type: MessageContentType = MessageContentType.TEXT, thread: String? = null) =
        MessageEntity2(
            id = 0, roomId = "!r", originalId = id, timelineId = "", messageSource = null, senderContactId = "@a",
            timestamp = order * 1000, isEdited = false, lastEditionId = null, isDeleted = deleted, isEncrypted = false,
            inReplyToId = null, type = type, order = order, isSentByMe = false, sendStatus = null, protocol = null,
            shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null, threadId = thread,
        )

    @Test
    fun pagesAreNewestFirstWithoutHiddenAndDeletedRowsButTheProbe() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java).build()
        val dao = database.messageDao()
        dao.insertAll(
            listOf(
                message("\$1", 1), message("\$2", 2, deleted = true), message("\$3", 3, type = MessageContentType.HIDDEN),
                message("\$4", 4, thread = "\$1"), message("\$5", 5),
            ),
        )
        val rooms = listOf("!r")

        assertEquals(listOf("\$5", "\$4", "\$1"), dao.getLimitOffsetMessagesSafe(rooms, "", "", true, 10, 0).map { it.message.originalId })
        assertEquals(listOf("\$4", "\$2"), dao.getLimitOffsetMessagesSafe(rooms, "\$2", "", true, 2, 1).map { it.message.originalId })
        assertEquals(listOf("\$5", "\$4", "\$3", "\$2", "\$1"), dao.getLimitOffsetMessagesWithHidden(rooms, "", 10, 0).map { it.message.originalId })
        assertEquals(2, dao.getMessageIndexInTimeline(rooms, "\$1", true)!!.messageIndex)
        assertEquals(3, dao.getMessageIndexInTimeline(rooms, "\$1", false)!!.messageIndex)
        assertNull(dao.getMessageIndexInTimeline(rooms, "\$1", true, maxIndex = 1))
        assertEquals(listOf("\$4", "\$1"), dao.getLimitOffsetThreadMessagesSafe("\$1", rooms, "", "", true, 10, 0).map { it.message.originalId })
        assertEquals("\$2", dao.findFirstMessageBeforeTimestamp(3000, rooms)!!.originalId)
        assertEquals(1, dao.countReplies("!r", "\$1"))
        database.close()
    }

    @Test
    fun aRetriedEchoIsPendingAgainWithoutItsErrorAndOneMoreTry() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java).build()
        val dao = database.messageDao()
        dao.insert(message("txn1", 1).copy(echoInfo = LocalEchoInfo("txn1", LocalEchoState.PENDING, canAutoRetry = true)))
        dao.markLocalEchoFailure("txn1", false, 500, "boom")
        assertEquals(LocalEchoInfo("txn1", LocalEchoState.FAILURE, errorCode = 500, errorMessage = "boom"), dao.getMessageByEchoId("txn1")!!.echoInfo)

        dao.retryLocalEcho("txn1", "!r", 9000)
        val retried = dao.getMessageByEchoId("txn1")!!
        assertEquals(LocalEchoInfo("txn1", LocalEchoState.PENDING, retryCount = 1), retried.echoInfo)
        assertEquals(9000L, retried.timestamp)
        database.close()
    }
}
