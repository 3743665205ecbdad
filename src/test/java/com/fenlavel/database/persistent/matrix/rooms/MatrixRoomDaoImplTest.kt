package com.fenlavel.database.persistent.matrix.rooms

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

/** A space's children stored, its pending (local echo) children read, one removed, through the app database's spaces DAO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MatrixRoomDaoImplTest {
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
    fun aSpacesChildIsStoredReadAndRemoved() = runBlocking {
        val dao = database.matrixRoomDao()
        val child = MatrixSpaceChildEntity("!space:x", "!a:x", order = "1", via = listOf("x"))
        dao.insertRoom(child)
        dao.insertRoom(MatrixSpaceChildEntity("!space:x", "!b:x", isLocalEcho = true))

        assertEquals(child, dao.getRoom("!space:x", "!a:x"))
        // Only the children not yet sent (local echoes) are read by parent.
        assertEquals(listOf("!b:x"), dao.getRoomsByParent("!space:x").map { it.childRoomId }.sorted())

        dao.deleteSpaceChild("!space:x", "!a:x")
        assertNull(dao.getRoom("!space:x", "!a:x"))
    }
}
