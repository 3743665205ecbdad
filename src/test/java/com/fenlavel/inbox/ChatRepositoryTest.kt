package com.fenlavel.inbox

import android.content.Context
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The pinned chats as the inbox reads them from the stored previews. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatRepositoryTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val database = koin.get<BeeperRoomDatabase>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private suspend fun store(chatId: Int, roomId: String, pinned: Boolean, timestamp: Long) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (?, ?)").use {
                it.bindLong(1, chatId.toLong()); it.bindText(2, roomId); it.step()
            }
        }
        database.chatPreviewDao().upsertChatPreview(
            ChatPreviewEntity(
                chatId, roomId, null, null, "\$e", 5L, null, "Chat $chatId", null, "hi", null, "Alice", null, false,
                timestamp, "", 0, false, "whatsapp", false, false, false, 2, true, false, false, false, null, false,
                pinned, false, false, false, null, true, false, false, null, false,
                NetworkInfo2("wa", "WhatsApp", null, null, 1), null, null, null, null, null, null, null, null, null,
                null, null, CachedStartingPoint("\$m", 4), 0L, 20L, false,
            ),
        )
    }

    @Test
    fun pinnedChatsComeNewestFirstAsInboxPreviews() = runBlocking {
        store(1, "!old:x", pinned = true, timestamp = 10L)
        store(2, "!new:x", pinned = true, timestamp = 30L)
        store(3, "!plain:x", pinned = false, timestamp = 50L)

        val pinned = ChatRepository(database).getPinnedChats(9)

        assertEquals(listOf(2, 1), pinned.map { it.id })
        val newest = pinned.first()
        // The chat opens its room; the row's read flag and mention carry over, as its reminder.
        assertEquals("!new:x", newest.chatId)
        assertEquals("Chat 2", newest.title)
        assertEquals(true, newest.isUnread)
        assertEquals(true, newest.hasMention)
        assertEquals(20L, newest.reminder)
        assertEquals("WhatsApp", newest.networkName)
        assertEquals(listOf(2), ChatRepository(database).getPinnedChats(1).map { it.id })
    }
}
