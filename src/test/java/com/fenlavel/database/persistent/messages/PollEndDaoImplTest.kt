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

/** A poll end stored, found by its event and its poll, and deleted through the app database's store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PollEndDaoImplTest {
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
    fun aPollEndIsFoundByEventAndPollAndDeleted() = runBlocking {
        val dao = database.imagePackReferenceStore()
        val end = PollEndEntity("!r:x", "\$poll", "@me:x", "\$end", 1, 2, isSentByMe = true)
        dao.insertPollEnd(end)

        assertEquals(end, dao.getPollEnd("\$end"))
        assertEquals(end, dao.getPollEndByOriginal("!r:x", "\$poll"))

        dao.deletePollEnd("!r:x", "\$poll")
        assertNull(dao.getPollEnd("\$end"))
    }
}
