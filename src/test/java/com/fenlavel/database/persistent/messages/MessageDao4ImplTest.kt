package com.fenlavel.database.persistent.messages

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The message DAO the upgrade handler, the dev tools, rageshakes and read receipts take. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageDao4ImplTest {
    private fun message(id: String, order: Long, type: MessageContentType = MessageContentType.TEXT, deletion: String? = null, echo: LocalEchoState? = null) =
        MessageEntity2(
            id = 0, roomId = "!r", originalId = id, timelineId = "main", messageSource = null, senderContactId = "@me",
            timestamp = order, isEdited = false, lastEditionId = null, isDeleted = deletion != null, isEncrypted = false, inReplyToId = null,
            type = type, order = order, isSentByMe = true, sendStatus = null, protocol = null, shouldNotify = null, shouldPreview = null,
            countsAsUnread = null, lastDeletionId = deletion, echoInfo = echo?.let { LocalEchoInfo("e$id", it) },
        )

    @Test
    fun redactionsAwaitingTheirEchoAreRepairedOnceAndLookupsSkipHiddenRows() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java).build()
        val dao = database.messageDao4()
        val stuck = LocalEchoState.SENT_PENDING_SERVER_ECHO
        dao.insertMessages(
            listOf(
                message("\$a", 1), message("\$b", 2, deletion = "\$del", echo = stuck), message("\$c", 3, echo = stuck),
                message("\$h", 4, MessageContentType.HIDDEN), message("\$d", 5),
            ),
        )

        assertEquals(1, dao.countAll())
        assertEquals(0, dao.countAll())
        assertEquals(LocalEchoState.SENT, dao.findByOriginalId("\$b")!!.echoInfo!!.state)
        assertEquals(stuck, dao.findByOriginalId("\$c")!!.echoInfo!!.state)
        assertEquals(5, dao.countMessages())
        assertEquals("\$c", dao.findBeforeOrder(5, "!r")!!.originalId)

        dao.insertReactions(listOf(ReactionEntity("!r", "\$x", "\$a", "@u", "+1", null, 1, 1), ReactionEntity("!s", "\$y", "\$z", "@u", "+1", null, 1, 1)))
        assertEquals(listOf("\$x"), dao.findReactions("!r").map { it.reactionId })

        database.openHelper.writableDatabase.execSQL("INSERT INTO MessagePagingState VALUES ('!r', '\$a', 0), ('!s', '\$z', 1)")
        assertEquals(1, dao.observeMessagesFlow().first())
        database.close()
    }
}
