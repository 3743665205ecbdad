package app.chatpreview

import android.content.Context
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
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

/** The inbox's chat list reads through the app database's ChatPreviewQueries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatPreviewQueriesImplTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val database = koin.get<BeeperRoomDatabase>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun preview(chatId: Int, accountId: String, lowPriority: Boolean, timestamp: Long) = ChatPreviewEntity(
        chatId, "!$chatId:x", accountId, null, "\$e", 5L, null, "Chat $chatId", null, "hi", null, null, null, false, timestamp,
        "", 0, false, "whatsapp", false, false, false, 0, false, lowPriority, false, false, null, false, false, false,
        false, false, null, true, false, false, null, false, null, null, null, null, null, null, null, null, null, null,
        null, null, null, 0L, null, false,
    )

    @Test
    fun theFilteredListLeavesOutOtherAccountsAndLowPriorityChats() = runBlocking {
        performSuspending(database, false, true) { connection ->
            for (id in 1..3) connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES ($id, '!$id:x')").use { it.step() }
        }
        val dao = database.chatPreviewDao()
        dao.upsertChatPreview(preview(1, "a", lowPriority = false, timestamp = 10L))
        dao.upsertChatPreview(preview(2, "a", lowPriority = true, timestamp = 30L))
        dao.upsertChatPreview(preview(3, "b", lowPriority = false, timestamp = 20L))

        val found = database.chatPreviewQueries().getChatPreviewsFiltered(
            accountIds = listOf("a"), network = null, protocol = "whatsapp", label = null, search = "Chat%",
            includeLowPriority = false, includeNoMessageRooms = true, includePinnedRooms = true,
            includeMarkedUnreadRooms = true, includeMutedRooms = true, includeSendErrorRooms = true,
            includeSpecialLocalRooms = true, includeStandardRooms = true, includeHiddenRooms = false,
            includeServiceRooms = true, limit = 10,
        )
        assertEquals(listOf(1), found.map { it.chatId })
        // Without filters every chat comes, newest first.
        assertEquals(listOf(2, 3, 1), database.chatPreviewQueries().getAllChatPreview(10).map { it.chatId })
    }
}
