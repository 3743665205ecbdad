package com.fenlavel.conversation.ui

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The chat menu's Do Not Disturb bypass as the view model's bound action stores it. */
@RunWith(RobolectricTestRunner::class)
class BypassDndTest {
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java).build()

    @After
    fun stop() {
        stopKoin()
        database.close()
    }

    @Test
    fun theRoomStaysAlwaysNotifiedUntilTheBypassIsTurnedOff() = runBlocking {
        startKoin { modules(module { single { database } }) }
        val viewModel = ConversationViewModel("!room", beeperSdkProvider = { error("no SDK") })
        val rows = database.alwaysNotifyDao()
        SetBypassDndReference(viewModel).invoke(true as Any?)
        withTimeout(10_000) { while (rows.getById("!room") == null) delay(20) }
        SetBypassDndReference(viewModel).invoke(false as Any?)
        withTimeout(10_000) { while (rows.getById("!room") != null) delay(20) }
    }
}
