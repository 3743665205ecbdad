package com.fenlavel.database.persistent.messages

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A reaction's local echo stored, listed while pending, cleared and dropped through the app database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageDao2Test {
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
    fun aPendingReactionIsListedUntilClearedAndThenDropped() = runBlocking {
        val dao = database.messageDao2()
        val reaction = ReactionEntity("!r:x", "\$re", "\$m", "@me:x", "👍", null, 1, 2, isSentByMe = true, echoInfo = LocalEchoInfo("e1", LocalEchoState.PENDING))
        dao.insertMessage(reaction)
        assertEquals(listOf("\$re"), withContext(Dispatchers.IO) { dao.getRoomIds() })
        assertEquals(reaction, dao.findByEventId("\$re"))

        dao.clearPendingByReactionId("\$re")
        assertEquals(emptyList<String>(), withContext(Dispatchers.IO) { dao.getRoomIds() })
        assertEquals(LocalEchoState.SENT_PENDING_SERVER_ECHO, dao.findByEventId("\$re")?.echoInfo?.state)

        dao.deleteByReactionId("\$re")
        assertNull(dao.findByEventId("\$re"))
    }
}
