package com.fenlavel.database.persistent.matrix.rooms

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.inbox.SpaceHierarchyResolver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The space DAO (RoomDao) the space hierarchy resolver and the union use cases take. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomDaoSpacesTest {
    @Test
    fun spaceChildrenAreReplacedAndParentsFoundTransitivelyAndPerAccount() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java).build()
        val dao = database.roomDao()
        database.roomDao2().insertRoomEntities(
            listOf(BeeperRoomEntity("!top", type = "m.space"), BeeperRoomEntity("!mid", type = "m.space"), BeeperRoomEntity("!chat", accountId = "wa")),
        )
        dao.insertRoom(MatrixSpaceChildEntity("!top", "!mid"))
        dao.insertRoom(MatrixSpaceChildEntity("!mid", "!chat", via = listOf("a")))
        dao.insertRoom(MatrixSpaceChildEntity("!mid", "!chat", via = listOf("b")))

        assertEquals(listOf(listOf("b")), dao.getRoomsByParent("!mid").map { it.via })
        assertEquals(listOf("!mid", "!top"), SpaceHierarchyResolver(dao).getAllParentSpaces("!chat").map { it.roomId })
        assertEquals(listOf("!chat"), dao.getRoomsForAccount("wa").map { it.childRoomId })

        dao.deleteRoomsForAccount("wa")
        assertEquals(false, dao.hasRoom("!chat"))
        assertEquals(true, dao.hasRoom("!mid"))
        database.close()
    }
}
