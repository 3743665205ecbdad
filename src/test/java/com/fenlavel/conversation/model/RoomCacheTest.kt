package com.fenlavel.conversation.model

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.breadcrumb.BreadcrumbEntity
import app.breadcrumb.OpenData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start's room cache over the app database's rooms and breadcrumbs. */
@RunWith(RobolectricTestRunner::class)
class RoomCacheTest {
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java).build()

    @After
    fun close() = database.close()

    @Test
    fun theMostOpenedRoomsArePreloadedAndTheOthersLoadedOnDemand() = runBlocking {
        database.roomDao2().insertRoomEntities(listOf(BeeperRoomEntity("!opened"), BeeperRoomEntity("!other")))
        database.breadcrumbStore().upsert(BreadcrumbEntity("!opened", OpenData(3, 1L)))
        val cache = RoomCache(database.roomDao2(), database.breadcrumbStore())
        assertEquals(emptyList<BeeperRoomEntity>(), cache.findAll(listOf("!opened")))
        cache.initialize()
        // Cached rooms come first, then the ones loaded for the request.
        assertEquals(listOf("!opened", "!other"), cache.findAll(listOf("!other", "!opened")).map { it.roomId })
    }
}
