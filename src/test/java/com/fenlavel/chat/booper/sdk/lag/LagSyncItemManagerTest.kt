package com.fenlavel.chat.booper.sdk.lag

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.database.dao.SyncItemDao
import app.sync.entities.SyncItemEntity
import com.fenlavel.database.persistent.lag.LagDatabaseLocatorCompanion1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LagSyncItemManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun cleanupDeletesTheProcessedItemsAndKeepsThePendingOnes() = runBlocking {
        context.deleteDatabase("beeper-lag-db")
        val database = LagDatabaseLocatorCompanion1().invoke(context)
        val items = database.getFirstDao()
        startKoin { modules(module { single<SyncItemDao> { items } }) }
        withContext(Dispatchers.IO) {
            items.insert(SyncItemEntity(roomId = "!done:example.org", roomDataContent = null, accountDataContent = null, insertedAt = 1, processedAt = 2))
            items.insert(SyncItemEntity(roomId = "!pending:example.org", roomDataContent = null, accountDataContent = null, insertedAt = 3, processedAt = null))
        }
        LagSyncItemManager().cleanupProcessedSyncs()
        withTimeout(10_000) { while (items.findByRoomId("!done:example.org") != null) delay(20) }
        assertNotNull(items.findByRoomId("!pending:example.org"))
        database.close()
    }
}
