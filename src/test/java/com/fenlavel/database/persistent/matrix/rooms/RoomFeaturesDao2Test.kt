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

/** A room's capabilities stored with their allowed reactions, assembled and deleted through the app database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomFeaturesDao2Test {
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
    fun aRoomsFeaturesAreAssembledFromTheirRowsAndDeleted() = runBlocking {
        val dao = database.roomFeaturesDao()
        val row = RoomFeaturesEntity(
            "!r:x", 4000, null, CapabilitySupportLevel.FullySupported, null, null, null, 3, null, null, null, true, CapabilitySupportLevel.PartialSupport, 1,
            null, null, null, null, null, null, null, null, null, null, RoomMessageExpiryFeatures(emptyList(), listOf(30L, 3600L), true),
        )
        dao.insertRoomFeatures(row)
        dao.insertRoomLabel(RoomAllowedReactionEntity(0, "!r:x", "👍"))

        val features = dao.getRoomFeatures("!r:x")!!
        assertEquals(row, dao.getRoomFeatureRow("!r:x"))
        assertEquals(listOf("👍"), features.allowedReactions)
        assertEquals(4000, features.maxTextLength)
        assertNull(features.formattedText)

        dao.deleteRoomFeatures("!r:x")
        assertNull(dao.getRoomFeatures("!r:x"))
    }
}
