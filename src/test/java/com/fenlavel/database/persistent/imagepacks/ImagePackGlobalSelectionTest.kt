package com.fenlavel.database.persistent.imagepacks

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImagePackGlobalSelectionTest {
    // The sticker settings' global toggle: the selections left after enabling and disabling packs
    // are what the m.image_pack.rooms account data uploads.
    @Test
    fun globalSelectionsBuildTheImagePackRoomsAccountData() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.deleteDatabase("selections-db")
        val database = Room.databaseBuilder(context, BeeperRoomDatabase::class.java, "selections-db").build()
        val dao = database.imagePackDao()
        dao.replaceRoomSelections("!a:example.org", arrayListOf("", "extra"))
        dao.upsertRoomSelections(listOf(ImagePackGlobalSelectionEntity("!b:example.org", "")))
        dao.removeGlobalSelection("!a:example.org", "extra")

        val empty = JsonObject(emptyMap())
        assertEquals(
            mapOf("!a:example.org" to mapOf("" to empty), "!b:example.org" to mapOf("" to empty)),
            dao.buildImagePackRoomsAccountData().rooms,
        )
        database.close()
    }
}
