package com.fenlavel.database.persistent.messages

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

/** A failed echo scheduled for a retry in the app database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScheduleMessageRetryTest {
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
    fun anEchoAloneInItsRoomIsRetriedAtTheFirstOrder() = runBlocking {
        val order = performSuspending(database, false, true) { connection ->
            connection.prepare(
                "INSERT INTO Messages (roomId, originalId, senderContactId, timestamp, isEdited, isDetached, isDeleted, " +
                    "isEncrypted, type, `order`, isSentByMe, echo_echoId, echo_state) " +
                    "VALUES ('!r:x', '\$e', '@me:x', 1, 0, 0, 0, 0, 'TEXT', 2305843009213693951, 1, 'echo1', 'FAILED')",
            ).use { it.step() }
            ScheduleMessageRetry(5L, "!r:x", "echo1").invoke(connection)
            connection.prepare("SELECT `order`, timestamp FROM Messages").use { it.step(); it.getLong(0) to it.getLong(1) }
        }
        assertEquals(1L to 5L, order)
    }
}
