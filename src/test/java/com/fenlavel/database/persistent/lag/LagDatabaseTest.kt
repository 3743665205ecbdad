package com.fenlavel.database.persistent.lag

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.sync.entities.PushPayloadEntity
import app.sync.entities.SyncItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LagDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun version1DatabaseMigratesAndKeepsItsSyncItems() = runBlocking {
        context.deleteDatabase("beeper-lag-db")
        // A version 1 file: SyncItem only, with one row.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("beeper-lag-db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE `SyncItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT NOT NULL, `roomDataContent` BLOB, `accountDataContent` BLOB, `insertedAt` INTEGER NOT NULL, `processedAt` INTEGER)")
            db.execSQL("CREATE INDEX `index_SyncItem_insertedAt` ON `SyncItem` (`insertedAt`)")
            db.execSQL("INSERT INTO SyncItem (roomId, insertedAt) VALUES ('!old:example.org', 5)")
            db.version = 1
        }
        val database = LagDatabaseLocatorCompanion1().invoke(context)
        assertEquals(5L, database.getFirstDao().findByRoomId("!old:example.org")!!.insertedAt)
        database.getSecondDao().insert(PushPayloadEntity(0, "fcm-1", 1L, "{}", listOf(3L), 10L, 0, null))
        assertEquals(listOf(3L), database.getSecondDao().getPayloadsAfter(0).single().contentAvailableSources)
        database.close()
    }

    @Test
    fun syncItemsAndPushPayloadsAreStoredAndRead() = runBlocking {
        context.deleteDatabase("beeper-lag-db")
        val database = LagDatabaseLocatorCompanion1().invoke(context)
        val syncItems = database.getFirstDao()
        withContext(Dispatchers.IO) {
            syncItems.insert(SyncItemEntity(roomId = "!a:example.org", roomDataContent = byteArrayOf(1, 2), accountDataContent = null, insertedAt = 7, processedAt = null))
        }
        val stored = syncItems.findByRoomId("!a:example.org")!!
        assertEquals(listOf<Byte>(1, 2), stored.roomDataContent!!.toList())
        withContext(Dispatchers.IO) { syncItems.update(stored.copy(processedAt = 9)) }
        assertEquals(9L, syncItems.findByRoomId("!a:example.org")!!.processedAt)
        assertEquals(1, syncItems.getDepth().first())
        syncItems.deleteAll()
        assertNull(syncItems.findByRoomId("!a:example.org"))

        val payloads = database.getSecondDao()
        payloads.insert(PushPayloadEntity(0, "fcm-old", null, "{\"a\":1}", listOf(1L, 2L), 100, 0, null))
        payloads.insert(PushPayloadEntity(0, "fcm-new", 5L, "{\"b\":2}", emptyList(), 200, 0, null))
        val after = payloads.getPayloadsAfter(150)
        assertEquals(listOf("fcm-new"), after.map { it.fcmId })
        // Four failed tries put a payload past the retry limit; an error set does the same.
        repeat(4) { payloads.incrementRetries(listOf(after.single().id)) }
        assertEquals(emptyList<PushPayloadEntity>(), payloads.getPayloadsAfter(150))
        assertEquals(1, payloads.deleteOlderThan(150))
        database.close()
    }
}
