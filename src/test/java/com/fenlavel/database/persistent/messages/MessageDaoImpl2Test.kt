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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber
import kotlinx.coroutines.flow.first

/** The image labels of a visual message stored and observed through the app database's search DAO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageDaoImpl2Test {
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
    fun labelledMediaIsStoredAndObservedByUri() = runBlocking {
        val dao = database.messageSearchDao()
        val media = VisualMediaFts("mxc://x/a", "\$m", "!r:x", "cat beach")
        dao.insertMessages(listOf(media))

        assertEquals(media, dao.observeVisualMedia("mxc://x/a").first())
        assertNull(dao.observeVisualMedia("mxc://x/b").first())
    }

    @Test
    fun theLabelsOfAStoredMediaRowAreUpdated() = runBlocking {
        val dao = database.messageSearchDao()
        val media = VisualMediaFts("mxc://x/a", "\$m", "!r:x", "cat")
        dao.insertMessages(listOf(media))
        performSuspending(database, false, true) { VisualMediaFtsUpdateAdapter().handle(it, media.copy(labels = "dog")) }

        assertEquals("dog", dao.observeVisualMedia("mxc://x/a").first()?.labels)
    }
}
