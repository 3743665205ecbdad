package com.fenlavel.chat.booper.settings

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.stickers.StickerEntity
import com.fenlavel.database.persistent.stickers.StickerPackEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StickerScreenViewModelTest {
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java,
    ).build()

    @After
    fun close() = database.close()

    private fun sticker(room: String, uri: String): StickerEntity {
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO AttachmentDownload (uri, progress, downloaded, error, mimeType) VALUES ('$uri', 1, 1, 0, 'image/png')",
        )
        return StickerEntity("", room, uri, uri, null, emoticon = false, sticker = true)
    }

    @Test
    fun stickersOfNoRoomAreGlobalAndTheOthersGroupUnderTheirChatsPack() = runBlocking {
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO Chat (id, outgoingRoomId) VALUES (1, '!room')")
        db.execSQL(
            "INSERT INTO ChatPreview (chatId, roomId, title, avatarUrl, avatarTintColor, protocol, isFavorite, isRead, isMarkedUnread, unreadCount, isMentioned, isLowPriority, isArchived, isMuted, isPinned, isInvite, hideFromInbox, oneToOne, hasDraft, hasPendingScheduledSend, isEncrypted, heroes) " +
                "VALUES (1, '!room', 'Room', 'mxc://a', 0, 'matrix', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '[\"@bob\"]')",
        )
        val dao = database.stickerDao()
        listOf("", "!room", "!gone").forEach { dao.insertPack(StickerPackEntity("", it, null, null, false, true)) }
        dao.upsertStickers(listOf(sticker("", "mxc://g"), sticker("!room", "mxc://r1"), sticker("!room", "mxc://r2"), sticker("!gone", "mxc://x")))

        val viewModel = StickerScreenViewModel(dao)
        for (attempt in 1..1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.uiState.value.roomStickers.size == 2) break
            Thread.sleep(10)
        }
        val state = viewModel.uiState.value
        assertEquals(listOf(Uri.parse("mxc://g")), state.globalStickers)
        val byRoom = state.roomStickers.entries.associate { it.key.roomId to it }
        assertEquals("Room", byRoom.getValue("!room").key.roomTitle)
        assertEquals(listOf("mxc://r1", "mxc://r2"), byRoom.getValue("!room").value.map { it.toString() }.sorted())
        // A room whose chat is not known still lists its stickers, under a pack of its id only.
        assertNull(byRoom.getValue("!gone").key.roomTitle)

        // Deleting a room's sticker removes only that image from that room.
        viewModel.deleteSticker(Uri.parse("mxc://r1"), "!room")
        for (attempt in 1..1000) {
            if (dao.observeAllStickers().first().size == 3) break
            Thread.sleep(10)
        }
        assertEquals(listOf("mxc://g", "mxc://r2", "mxc://x"), dao.observeAllStickers().first().map { it.attachmentUri }.sorted())
    }
}
