package stats

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity2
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

/** The daily stats worker's DAO as the app's Koin container hands it out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatsDaoTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun message(roomId: String, order: Long) = MessageEntity2(
        id = 0, roomId = roomId, originalId = "\$$order", timelineId = "main", messageSource = null,
        senderContactId = "@me:example.org", timestamp = order, isEdited = false, lastEditionId = null,
        isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.TEXT, order = order,
        isSentByMe = true, sendStatus = null, protocol = null, shouldNotify = null, shouldPreview = null,
        countsAsUnread = null, lastDeletionId = null,
    )

    @Test
    fun depthsCountMessagesAndReportedSyncsAreClearedUpToTheReportTime() = runBlocking {
        val stats = koin.get<StatsDao>()
        val database = koin.get<BeeperRoomDatabase>()
        database.messageDao().insertAll(listOf(message("!a", 1), message("!b", 2), message("!b", 3)))
        assertEquals(3L, stats.messageTableDepth())
        assertEquals("!b", stats.deepestRoomId())
        assertEquals(2L, stats.deepestRoomDepth())

        for (timestamp in listOf(100L, 300L)) {
            database.openHelper.writableDatabase.execSQL(
                "INSERT INTO SyncInfo (timestamp, duration, numberOfRooms, numberOfEvents, backgroundSync) VALUES (?, 5, 2, 9, 1)",
                arrayOf<Any>(timestamp),
            )
        }
        assertEquals(listOf(100L), stats.syncInfoSince(200).map { it.timestamp })
        stats.clearSyncInfoBefore(200)
        assertEquals(listOf(300L), stats.syncInfoSince(1000).map { it.timestamp })
    }
}
