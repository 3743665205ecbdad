package com.fenlavel.messages

import android.content.Context
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDao
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.MuteReason
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.messages.DraftEntity
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The composer's drafts as the draft repository keeps them: the draft row and its chat's inbox flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DraftRepositoryTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }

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

    private fun draft(chatId: String) = DraftEntity(chatId, 1L, null, null, relatesToSenderId = null, relatesToContent = null, text = "see you", voice = null, audioWaveform = null)

    @Test
    fun aDraftFlagsItsChatsPreviewAndLeavesTheChatInTheInbox() = runBlocking {
        koin.storeSignedInSession("@alice:x")
        // A chat in the inbox: its row and its preview (no draft, not archived).
        val chatId = 7
        performSuspending(koin.get<BeeperRoomDatabase>(), false, true) { connection ->
            connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, '!a:x')").use { it.step() }
        }
        val previews = koin.get<ChatPreviewDao>()
        previews.upsertChatPreview(preview(chatId, "!a:x").copy(hasDraft = false, isArchived = false))
        val drafts = koin.get<DraftRepository>()

        drafts.addDraft(draft(chatId.toString()))
        assertEquals(true to false, previews.loadChatPreviewById(chatId).let { it.hasDraft to it.isArchived })
        drafts.deleteDraftForChat(chatId.toString())
        assertEquals(false to false, previews.loadChatPreviewById(chatId).let { it.hasDraft to it.isArchived })

        // A chat opened by its room id keeps its draft too.
        drafts.addDraft(draft("!b:x"))
        assertTrue(drafts.hasDraft("!b:x"))
    }
}
