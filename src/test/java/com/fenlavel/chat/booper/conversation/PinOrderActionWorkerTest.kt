package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.inbox.db.PinOrderInboxActionEntity
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** Pinned chats reordered in the inbox: the pin order worker the inbox action processor enqueues. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinOrderActionWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theNewOrderIsSyncedAsTheFavouritesOrderOfTheChatsRooms() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val database = koin.get<BeeperRoomDatabase>()
            koin.get<RoomDao2>().insertRoom(BeeperRoomEntity("!a:x", relatedChatId = 7))
            koin.get<RoomDao2>().insertRoom(BeeperRoomEntity("!b:x", relatedChatId = 8))
            val updatedAt = System.currentTimeMillis()
            database.inboxActionDao().upsertPinOrderAction(PinOrderInboxActionEntity(Int.MAX_VALUE, InboxActionState.PENDING, updatedAt, "8,7"))

            val worker = TestListenableWorkerBuilder<PinOrderActionWorker>(context, workDataOf("updatedAt" to updatedAt, "pinOrder" to "8,7"))
                .setWorkerFactory(KoinWorkerFactory()).build()
            assertEquals(ListenableWorker.Result.success(), worker.doWork())

            val order = Json.parseToJsonElement(sdk.getAccountData("com.fenlavel.favourites_order")!!)
            assertEquals(listOf("!b:x", "!a:x"), order.jsonObject["Inbox"]!!.jsonArray.map { it.jsonPrimitive.content })
            assertEquals(InboxActionState.SUCCESSFUL, database.inboxActionDao().getPinOrderAction(Int.MAX_VALUE)!!.state)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
