package com.fenlavel.database.persistent.messages

import android.content.Context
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

/** The image pack references of a message, stored and read through the app database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImagePackReferenceDaoImplTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val database = koin.get<BeeperRoomDatabase>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun reference(messageId: String, imageUrl: String) =
        MatrixImagePackReferenceEntity("!r:x", messageId, imageUrl, "!pack:x", listOf("x"), "", "smile")

    @Test
    fun aMessagesReferencesAreStoredReplacedAndDeleted() = runBlocking {
        val dao = database.imagePackReferenceDao()
        dao.insertAll(listOf(reference("\$m1", "mxc://x/a"), reference("\$m2", "mxc://x/b")))
        assertEquals(listOf(reference("\$m1", "mxc://x/a")), dao.getReferencesForMessage("\$m1", "!r:x"))

        dao.replaceForMessage("!r:x", "\$m1", listOf(reference("\$m1", "mxc://x/c")))
        assertEquals(listOf("mxc://x/c"), dao.getReferencesForMessage("\$m1", "!r:x").map { it.imageUrl })

        dao.deleteForMessage("!r:x", "\$m1")
        assertEquals(emptyList<MatrixImagePackReferenceEntity>(), dao.getReferencesForMessage("\$m1", "!r:x"))
        assertEquals(1, dao.getReferencesForMessage("\$m2", "!r:x").size)
    }
}
