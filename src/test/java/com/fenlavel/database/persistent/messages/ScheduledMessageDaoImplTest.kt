package com.fenlavel.database.persistent.messages

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** Scheduled sends stored, updated and read back through the app database's scheduled message DAO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScheduledMessageDaoImplTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val database = koin.get<BeeperRoomDatabase>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun onlyPendingSendsAreListedAndOnlyThoseWaitingForNoReplyFoundByRoom() = runBlocking {
        val dao = database.scheduledMessageDao()
        dao.insertAll(arrayOf(ScheduledMessage("!r:x", 1, 10, 100, "PENDING", true), ScheduledMessage("!r:x", 2, 10, 200, "PENDING", false)))
        dao.upsert(ScheduledMessage("!r:x", 2, 10, 200, "SENT", false))

        assertEquals(listOf(1L), dao.getAll().map { it.messageId })
        assertEquals(listOf(1L), dao.findScheduledInRooms(setOf("!r:x", "!s:x")).map { it.messageId })

        assertEquals(ScheduledMessage("!r:x", 1, 10, 100, "PENDING", true), dao.getByMessageId(1))
        dao.delete(2)
        assertNull(dao.getByMessageId(2))
    }
}
