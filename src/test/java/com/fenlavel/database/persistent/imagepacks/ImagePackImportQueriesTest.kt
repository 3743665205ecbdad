package com.fenlavel.database.persistent.imagepacks

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImagePackImportQueriesTest {
    private fun pack(id: String, roomId: String, deleted: Boolean = false) = ImagePackEntity(
        id, roomId, id, "im.ponies.room_emotes", null, null, null, id, null, null, "telegram", "https://t.me/addstickers/$id",
        null, null, null, null, supportsEmoticon = true, supportsSticker = true, isDeleted = deleted,
    )

    // The import screen's imported packs: an account's bridged rooms' packs (only the globally
    // enabled ones when asked), and the packs of a room and its spaces; deleted packs never count.
    @Test
    fun importedPacksComeFromTheAccountsRoomsOrTheGivenRooms() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.deleteDatabase("import-db")
        val database = Room.databaseBuilder(context, BeeperRoomDatabase::class.java, "import-db").build()
        database.roomDao2().insertRoomEntities(listOf(
            BeeperRoomEntity("!tg:x", bridgeName = "telegram", accountId = "acc1"),
            BeeperRoomEntity("!other:x", bridgeName = "telegram", accountId = "acc2"),
            BeeperRoomEntity("!space:x"),
        ))
        val dao = database.imagePackDao()
        dao.insertPacks(listOf(pack("a", "!tg:x"), pack("b", "!tg:x"), pack("gone", "!tg:x", deleted = true), pack("c", "!other:x"), pack("d", "!space:x")))
        dao.upsertRoomSelections(listOf(ImagePackGlobalSelectionEntity("!tg:x", "b")))

        assertEquals(listOf("a", "b"), dao.getBridgeAccountPacks("telegram", "acc1", false).map { it.packId })
        assertEquals(listOf("b"), dao.getBridgeAccountPacks("telegram", "acc1", true).map { it.packId })
        assertEquals(listOf("c", "d"), dao.getPacksInRooms(listOf("!other:x", "!space:x")).map { it.packId })
        database.close()
    }

    @Test
    fun aDisabledPackCanBeEnabledAgain() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.deleteDatabase("enable-db")
        val database = Room.databaseBuilder(context, BeeperRoomDatabase::class.java, "enable-db").build()
        database.roomDao2().insertRoomEntities(listOf(BeeperRoomEntity("!space:x")))
        val dao = database.imagePackDao()
        dao.insertPacks(listOf(pack("a", "!space:x")))

        dao.setPackEnabled("a", "!space:x", false)
        assertEquals(emptyList<String>(), dao.getPacksInRooms(listOf("!space:x")).map { it.packId })
        dao.setPackEnabled("a", "!space:x", true)
        assertEquals(listOf("a"), dao.getPacksInRooms(listOf("!space:x")).map { it.packId })
        database.close()
    }
}
