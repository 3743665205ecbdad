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

/** The attachment view model's ratio writes: only the message's image at the attachment's path takes the ratio. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThumbnailRatioTest {
    private fun image(id: String, path: String) = MessageEntity2(
        id = 0, roomId = "!r", originalId = id, timelineId = "main", messageSource = null, senderContactId = "@me",
        timestamp = 1, isEdited = false, lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null,
        type = MessageContentType.IMAGE, order = 1, isSentByMe = true, sendStatus = null, protocol = null,
        shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null, echoInfo = null,
        imageContent = ImageMessageContentEntity("i.png", path, "image/png", 10, 20, null, null, null, false, null, null, null),
    )

    @Test
    fun ratioIsStoredOnTheMatchingImageOnly() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java).build()
        val dao = database.messageDao()
        dao.insertAll(listOf(image("\$a", "mxc://x/a"), image("\$b", "mxc://x/b")))

        dao.setThumbnailRatio("\$a", "mxc://x/a", 1.5f)
        dao.setThumbnailRatio("\$b", "mxc://x/other", 2f)

        assertEquals(1.5f, dao.findMessage("\$a")!!.imageContent!!.aspectRatio)
        assertNull(dao.findMessage("\$b")!!.imageContent!!.aspectRatio)
        database.close()
    }
}
