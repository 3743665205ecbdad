package com.fenlavel.database.persistent.messages

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The lightbox's neighbours: the nearest image or video message before and after a message, in the given rooms only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachmentNeighbourQueriesTest {
    private fun message(id: String, room: String, ts: Long, path: String?) = MessageEntity2(
        id = 0, roomId = room, originalId = id, timelineId = "main", messageSource = null, senderContactId = "@me",
        timestamp = ts, isEdited = false, lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null,
        type = if (path != null) MessageContentType.IMAGE else MessageContentType.TEXT, order = ts, isSentByMe = true, sendStatus = null,
        protocol = null, shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null, echoInfo = null,
        imageContent = path?.let { ImageMessageContentEntity("i.png", it, "image/png", 10, 20, null, null, null, false, null, null, null) },
    )

    @Test
    fun neighboursSkipTextAndOtherRooms() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java).build()
        val dao = database.messageDao()
        dao.insertAll(listOf(
            message("\$a", "!r", 1, "mxc://x/a"), message("\$t", "!r", 2, null),
            message("\$b", "!r", 3, "mxc://x/b"), message("\$o", "!other", 4, "mxc://x/o"),
        ))
        val rooms = listOf("!r")
        assertEquals("\$a", dao.prevAttachmentMessage("\$b", rooms).first()?.originalId)
        assertEquals("\$b", dao.nextAttachmentMessage("\$a", rooms).first()?.originalId)
        assertNull(dao.nextAttachmentMessage("\$b", rooms).first())
        assertNull(dao.prevAttachmentMessage("\$a", rooms).first())
        database.close()
    }
}
