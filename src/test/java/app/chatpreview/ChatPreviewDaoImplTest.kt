package app.chatpreview

import android.content.Context
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The chat previews as the app database's DAO stores them (the inbox, notifier and reminders read them). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatPreviewDaoImplTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val database = koin.get<BeeperRoomDatabase>()
    private val previews = database.chatPreviewDao()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun preview(chatId: Int, roomId: String) = ChatPreviewEntity(
        chatId, roomId, null, null, "\$e", 5L, null, "Alice", null, "hi", null, "Alice", null, false, 10L, "",
        0, false, "whatsapp", false, false, true, 2, false, false, false, true,
        listOf(MuteReason.RoomMute, MuteReason.SpaceLabel("!s:x")), true, false, false, false, false, null, true, false,
        false, null, false, NetworkInfo2("wa", "WhatsApp", null, null, 1), null, null, listOf(Hero("Bob")), 3L, null,
        null, null, null, null, null, null, CachedStartingPoint("\$m", 4), 0L, 20L, false,
    )

    @Test
    fun aPreviewIsStoredWholeAndFoundByItsRooms() = runBlocking {
        // A preview belongs to a chat row (its foreign key).
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, '!a:x')").use { it.step() }
        }
        val alice = preview(7, "!a:x")
        previews.upsertChatPreview(alice)
        assertEquals(alice, previews.loadChatPreviewById(7))
        previews.upsertChatPreview(alice.copy(messagePreview = "bye"))
        assertEquals("bye", previews.observeChatPreview(7).first()?.messagePreview)

        // A room linked to the chat shows in it as well as the preview's own room.
        koin.get<RoomDao2>().insertRoom(BeeperRoomEntity("!b:x", relatedChatId = 7))
        assertEquals(listOf("7"), previews.getChatIdsForRoom("!b:x", "!b:x"))
        assertEquals(listOf("7"), previews.getChatIdsForRoom("!a:x", "!a:x"))

        previews.updateReminderState(7, 30L)
        assertEquals(30L, previews.observeLastReminder(7L).first())
        assertEquals(30L, previews.deleteChatPreviewByRoomId("!a:x")?.lastReminder)
        previews.deleteChatPreview("7")
        assertEquals(null, previews.observeChatPreview(7).first())
    }

    @Test
    fun aPreviewsSenderAndDraftLandInTheirColumns() = runBlocking {
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (?, ?)").use {
                it.bindLong(1, 8); it.bindText(2, "!c:x"); it.step()
            }
        }
        previews.upsertChatPreview(preview(8, "!c:x").copy(senderEntityId = "@bob:x", senderIsMe = true, hasDraft = true))
        val columns = performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT senderEntityId, senderIsMe, hasDraft, reaction FROM ChatPreview WHERE chatId = ?").use {
                it.bindLong(1, 8); it.step(); listOf(it.getText(0), it.getLong(1), it.getLong(2), it.isNull(3))
            }
        }
        assertEquals(listOf("@bob:x", 1L, 1L, true), columns)
        val back = previews.loadChatPreviewById(8)
        assertEquals(listOf("@bob:x", true, true, null), listOf(back.senderEntityId, back.senderIsMe, back.hasDraft, back.reaction))
    }
}
