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

/** A room's power levels replaced, read by permission and category and deleted through the app database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PowerLevelsDaoImplTest {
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
    fun aRoomsLevelsAreUpsertedReadAndDeleted() = runBlocking {
        val dao = database.powerLevelsDao()
        database.openHelper.writableDatabase.execSQL("INSERT INTO Rooms (roomId) VALUES ('!r:x')")
        dao.replaceAll(listOf(RoomPowerLevels("!r:x", "m.room.avatar", "events", 50, 0), RoomPowerLevels("!r:x", "@u:x", "users", 100, 1)))
        dao.replaceAll(listOf(RoomPowerLevels("!r:x", "m.room.avatar", "events", 75, 0)))

        assertEquals(75L, dao.findPowerCategory("!r:x", "m.room.avatar", "events"))
        assertNull(dao.findPowerCategory("!r:x", "events", "m.room.avatar"))
        assertEquals(2, dao.getPowerLevels(listOf("!r:x")).size)

        dao.deleteRoom("!r:x")
        assertEquals(emptyList<RoomPowerLevels>(), dao.getPowerLevels(listOf("!r:x")))
    }
}
