package com.fenlavel.database.persistent

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity
import com.fenlavel.database.persistent.messages.DraftEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity2
import app.chat.store.ReadReceiptEntity
import app.session2.BooperSession
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.stickers.StickerPackEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeeperRoomDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun message(originalId: String, order: Long) = MessageEntity2(
        id = 0, roomId = "!room:example.org", originalId = originalId, timelineId = "main", messageSource = null,
        senderContactId = "@me:example.org", timestamp = 100 + order, isEdited = false, lastEditionId = null,
        isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.TEXT, order = order,
        isSentByMe = true, sendStatus = null, protocol = null, shouldNotify = null, shouldPreview = null,
        countsAsUnread = null, lastDeletionId = null,
    )

    private fun image(shortcode: String) = ImagePackImageEntity("pack", shortcode, "mxc://example.org/$shortcode", null, "image/png", 5, 32, 32, null, true)

    @Test
    fun freshDatabaseStoresAndReadsMessagesDraftsAndImagePacks() = runBlocking {
        context.deleteDatabase("beeper-db")
        val database = Room.databaseBuilder(context, BeeperRoomDatabase::class.java, "beeper-db").build()

        database.messageDao().insertAll(listOf(message("\$first", 1), message("\$second", 2)))
        assertEquals("\$second", database.messageDao().getLatestMessage("!room:example.org")!!.originalId)
        assertEquals(101L, database.messageDao().getMessage("!room:example.org", "\$first")!!.timestamp)

        val drafts = database.messageDao3()
        drafts.insert(DraftEntity("!room:example.org", 5, null, null, relatesToSenderId = null, relatesToContent = null, text = "hi", voice = null, audioWaveform = listOf(1, 2)))
        assertEquals(listOf(1, 2), drafts.getMessageById("!room:example.org")!!.audioWaveform)
        drafts.deleteMessage("!room:example.org")
        assertFalse(drafts.exists("!room:example.org"))

        val pack = ImagePackEntity("pack", "!room:example.org", "", "im.ponies.room_emotes", "\$ev", null, 1, "Pack", null, null, null, null, null, null, null, null, true, true, false)
        database.imagePackDao().replacePack(pack, listOf(image("a"), image("b")))
        // Replacing the pack with fewer images drops the stale ones.
        database.imagePackDao().replacePack(pack, listOf(image("b")))
        assertEquals(listOf("b"), database.imagePackDao().getImagesForPacks(listOf("pack")).map { it.shortcode })
        database.close()
    }

    @Test
    fun stickerPacksJoinTheirChatAndSessionsUpsertById() = runBlocking {
        context.deleteDatabase("beeper-db")
        val database = Room.databaseBuilder(context, BeeperRoomDatabase::class.java, "beeper-db").build()
        val connection = database.openHelper.writableDatabase
        connection.execSQL("INSERT INTO Chat (id, outgoingRoomId) VALUES (1, '!room')")
        connection.execSQL(
            "INSERT INTO ChatPreview (chatId, roomId, title, avatarUrl, avatarTintColor, protocol, isFavorite, isRead, isMarkedUnread, unreadCount, isMentioned, isLowPriority, isArchived, isMuted, isPinned, isInvite, hideFromInbox, oneToOne, hasDraft, hasPendingScheduledSend, isEncrypted, heroes) " +
                "VALUES (1, '!room', 'Room', 'mxc://a', 0, 'matrix', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '[\"@bob\"]')",
        )
        val stickers = database.stickerDao()
        stickers.insertPack(StickerPackEntity("k", "!room", null, null, true, false))
        stickers.insertPack(StickerPackEntity("k", "!other", null, null, true, false))
        // Only the pack whose room has a chat preview is listed, with the chat's title and heroes.
        val info = stickers.observeStickerPacks().first().single()
        assertEquals(listOf("!room", "Room", "@bob"), listOf(info.roomId, info.roomTitle, info.heroes!!.single().name))
        assertEquals(false, stickers.findPack("!other", "k")!!.stickers)

        val sessions = database.sessionDao()
        sessions.upsert(BooperSession("@me", "a", "t1", "Me", "", "", null, "default", null, null, null))
        sessions.upsert(BooperSession("@me", "a", "t2", "Me", "", "", null, "default", null, null, null))
        assertEquals("t2", sessions.getDefaultSession()!!.accessToken)
        assertEquals(1, sessions.observeAll().first().size)
        database.close()
    }

    @Test
    fun readReceiptsReplacePerUserAndCarryTheirMessage() = runBlocking {
        context.deleteDatabase("beeper-db")
        val database = Room.databaseBuilder(context, BeeperRoomDatabase::class.java, "beeper-db").build()
        database.messageDao().insertAll(listOf(message("\$first", 1), message("\$second", 2)))
        val receipts = database.readReceiptDao()
        receipts.insert(ReadReceiptEntity("!room:example.org", "@bob", "\$first", 5, 1, null))
        receipts.insert(ReadReceiptEntity("!room:example.org", "@bob", "\$second", 6, 2, LocalEchoInfo("e1", LocalEchoState.PENDING)))
        receipts.insert(ReadReceiptEntity("!room:example.org", "@me", "\$second", 6, 2, null))

        // Other users' receipts only, each with the message it points at.
        val bob = receipts.findByChatIdsAndUserIds(listOf("!room:example.org"), listOf("@me")).single()
        assertEquals(listOf("@bob", "\$second", "\$second"), listOf(bob.readReceipt.userId, bob.readReceipt.relatesToId, bob.messageEntity!!.originalId))
        assertEquals(LocalEchoState.PENDING, receipts.findByChatIdAndUserId("!room:example.org", "@bob")!!.echoInfo!!.state)
        receipts.deleteByUserId("@bob")
        assertEquals(null, receipts.findByChatIdAndUserId("!room:example.org", "@bob"))
        database.close()
    }
}
